package com.belnelio.ui.activity;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class CancelClickListener2 implements View.OnClickListener {
	final BaseActivity activity;

	CancelClickListener2(BaseActivity activity, CommonDialog confirmDialog) {
		this.activity = activity;
		this.confirmDialog = confirmDialog;
	}

	private final CommonDialog confirmDialog;

	@Override
	public void onClick(View v) {
		confirmDialog.dismiss();
	}
}
