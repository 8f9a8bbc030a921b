package com.belnelio.ui.ad;

import android.view.View;
import android.webkit.JsResult;

import com.belnelio.view.CommonDialog;

final class ConfirmClickListener implements View.OnClickListener {
	final BannerChromeClient outer;
	private final JsResult result;
	private final CommonDialog dialog;

	ConfirmClickListener(BannerChromeClient paramChromeClient,
			JsResult paramJsResult, CommonDialog paramCommonDialog) {
		outer = paramChromeClient;
		result = paramJsResult;
		dialog = paramCommonDialog;
	}

	@Override
	public final void onClick(View paramView) {
		result.confirm();
		dialog.dismiss();
	}

}
