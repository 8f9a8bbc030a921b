package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class SendGiftDismissListener implements View.OnClickListener {
	final SendGiftCallback parent;
	private final CommonDialog dialog;

	SendGiftDismissListener(SendGiftCallback parent, CommonDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Only closes the dialog; the stored parent is never used in this class.
		dialog.dismiss();
	}
}
