/*
 * Keeps followed links inside the guide WebView and updates the activity's header. URLs without
 * "tel:" are loaded in place and consumed, while tel URLs return false and get the default
 * handling.
 */
package com.belnelio.ui.computer;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnelio.R;

final class ToComputerWebViewClient extends WebViewClient {
	final ToComputerActivity activity;

	ToComputerWebViewClient(ToComputerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean consume = false;
		if (url.indexOf("tel:") < 0) {
			activity.pageNameView2.setText(R.string.playtocomputer);
			// The first matching path sets the title, and with no match the previous title stays.
			for (int i = 0; i < activity.urlPaths.length; i++) {
				if (url.contains(activity.urlPaths[i])) {
					activity.pageTitleView.setText(activity.pageTitles[i]);
					break;
				}
			}
			activity.webView.loadUrl(url);
			consume = true;
		}
		return consume;
	}
}
