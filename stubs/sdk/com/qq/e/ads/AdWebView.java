// Stand-in for the GDT ad SDK's internal ad WebView (obfuscated in the SDK, named here by its role).
package com.qq.e.ads;

import android.app.Activity;
import android.webkit.WebView;

class AdWebView extends WebView {
	AdWebView(Activity activity, AdSize size, AdController controller) {
		super(activity);
	}

	void loadHtml(String html) {
		loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}
}
