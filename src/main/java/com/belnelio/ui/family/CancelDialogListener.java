/*
 * Handles the cancel button of FamilyActivity's join or quit confirmation dialog by dismissing the
 * dialog it was built with.
 */
package com.belnelio.ui.family;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class CancelDialogListener implements View.OnClickListener {
	final FamilyActivity activity;
	private final CommonDialog dialog;

	CancelDialogListener(FamilyActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
