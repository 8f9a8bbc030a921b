package com.belnelio.ui.activity;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class BuySunCancelClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BuySunCancelClickListener(BaseActivity activity, CommonDialog confirmDialog) {
		this.activity = activity;
		this.confirmDialog = confirmDialog;
	}

	private final CommonDialog confirmDialog;

	@Override
	public void onClick(View v) {
		confirmDialog.dismiss();
	}
}
