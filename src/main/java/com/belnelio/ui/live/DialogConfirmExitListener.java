package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class DialogConfirmExitListener implements View.OnClickListener {
	final SendGiftCallback parent;
	private final CommonDialog dialog;

	DialogConfirmExitListener(SendGiftCallback parent, CommonDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// The dialog is dismissed before the recharge screen is opened.
		dialog.dismiss();
		parent.living.openRecharge();
	}
}
