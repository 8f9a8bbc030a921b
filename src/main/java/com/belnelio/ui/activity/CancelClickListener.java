/*
 * Cancel button of the charge-tips dialog; it only closes the dialog and leaves the activity
 * unchanged.
 */
package com.belnelio.ui.activity;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class CancelClickListener implements View.OnClickListener {
	final BaseActivity activity;
	private final CommonDialog dialog;
	
	CancelClickListener(BaseActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		
	}
}
