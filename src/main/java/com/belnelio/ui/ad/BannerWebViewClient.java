package com.belnelio.ui.ad;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BannerWebViewClient extends WebViewClient {
	final BannerActivity activity;

	BannerWebViewClient(BannerActivity act) {
		activity = act;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.dismissLoading();
	}

}
