/*
 * Click handler for the back image; it closes the AliPayWebViewActivity it was built with.
 */
package com.belnelio.ui.cost.alipay;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {

	final AliPayWebViewActivity activity;
	
	BackClickListener(AliPayWebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
