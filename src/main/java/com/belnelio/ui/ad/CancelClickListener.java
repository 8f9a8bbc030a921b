package com.belnelio.ui.ad;

import android.view.View;
import android.webkit.JsResult;

import com.belnelio.view.CommonDialog;

final class CancelClickListener implements View.OnClickListener {
	final BannerChromeClient client;
	private final JsResult result;
	private final CommonDialog dialog;

	CancelClickListener(BannerChromeClient client,
			JsResult jsResult, CommonDialog dialog) {
		this.client = client;
		result = jsResult;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		result.cancel();
		dialog.dismiss();
	}
}
