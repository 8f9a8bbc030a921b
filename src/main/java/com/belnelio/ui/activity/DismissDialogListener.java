/*
 * Click handler that only dismisses the CommonDialog passed in as agreeDialog. The activity
 * reference is kept, but onClick never reads it.
 */
package com.belnelio.ui.activity;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class DismissDialogListener implements View.OnClickListener {
	final BaseActivity activity;

	DismissDialogListener(BaseActivity activity, CommonDialog agreeDialog) {
		this.activity = activity;
		this.dialog = agreeDialog;
	}

	private final CommonDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
