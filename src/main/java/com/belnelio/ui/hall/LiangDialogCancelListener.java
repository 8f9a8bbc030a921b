package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class LiangDialogCancelListener implements View.OnClickListener {
	final LiangResultCallback owner;
	private final CommonDialog dialog;
	LiangDialogCancelListener(LiangResultCallback paramLiangResultCallback, CommonDialog paramCommonDialog) {
		this.owner = paramLiangResultCallback;
		this.dialog = paramCommonDialog;
	}

	@Override
	public final void onClick(View paramView) {
		// Closes only the error dialog passed in when this listener was built.
		this.dialog.dismiss();
	}
}
