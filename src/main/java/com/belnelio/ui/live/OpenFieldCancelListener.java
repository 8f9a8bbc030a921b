/*
 * Cancel button of the open-field dialog; it only dismisses the outer.confirmDialog that
 * CardItemClickListener stored.
 */
package com.belnelio.ui.live;

import android.view.View;

final class OpenFieldCancelListener implements View.OnClickListener {
	final CardItemClickListener parent;

	OpenFieldCancelListener(CardItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		parent.outer.confirmDialog.dismiss();
	}
}
