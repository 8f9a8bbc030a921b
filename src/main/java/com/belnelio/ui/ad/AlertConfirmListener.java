package com.belnelio.ui.ad;

import android.view.View;
import android.webkit.JsResult;

import com.belnelio.view.CommonDialog;

final class AlertConfirmListener implements View.OnClickListener {
	final BannerChromeClient outer;
	private final JsResult result;
	private final CommonDialog dialog;

	AlertConfirmListener(BannerChromeClient paramFoundChromeClient,
			JsResult paramJsResult, CommonDialog dialog) {
		outer = paramFoundChromeClient;
		result = paramJsResult;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		result.confirm();
		dialog.dismiss();
	}

}
