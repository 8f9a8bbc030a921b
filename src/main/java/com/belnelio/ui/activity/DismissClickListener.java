/*
 * Cancel button of the VIP choice dialog; it only closes the dialog, so selectedVip keeps its last
 * value.
 */
package com.belnelio.ui.activity;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class DismissClickListener implements View.OnClickListener {
	final BaseActivity activity;
	private final CommonDialog dialog;
	
	DismissClickListener(BaseActivity activity, CommonDialog commonVipDialog) {
		this.activity = activity;
		this.dialog = commonVipDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
