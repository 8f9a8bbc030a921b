package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class DialogDismissListener2 implements View.OnClickListener {
	final SendGiftCallback parent;
	private final CommonDialog dialog;

	DialogDismissListener2(SendGiftCallback parent, CommonDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Only closes the dialog; the stored parent is never used in this class.
		dialog.dismiss();
	}
}
