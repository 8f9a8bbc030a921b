/*
 * Checks each URL the WebView is about to load. One containing "result=success" records success
 * and sets RESULT_OK with an "aliWapPayResult" extra, which the caller receives when the activity
 * finishes. The decision to load is left to the default client.
 */
package com.belnelio.ui.cost.alipay;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PayWebViewClient extends WebViewClient {

	final AliPayWebViewActivity activity;
	
	PayWebViewClient(AliPayWebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String scheme) {

		if (scheme.indexOf("result=success") >= 0) {
			activity.payResult = "success";

			Intent intent = new Intent();
			intent.putExtra("aliWapPayResult", activity.payResult);
			activity.setResult(Activity.RESULT_OK, intent);
		}
		return super.shouldOverrideUrlLoading(webview, scheme);
	}
}
