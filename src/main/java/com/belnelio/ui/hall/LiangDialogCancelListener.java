/*
 * Closes the message dialog shown for a LiangResultCallback reply that was not a success; only the
 * dialog passed in is dismissed.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class LiangDialogCancelListener implements View.OnClickListener {
	final LiangResultCallback owner;
	private final CommonDialog dialog;
	LiangDialogCancelListener(LiangResultCallback callback, CommonDialog dialog) {
		this.owner = callback;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
