/*
 * Confirms a video number purchase by buying the number the fragment last stored as selected.
 */
package com.belnelio.ui.hall;

import android.view.View;

final class BuyConfirmListener
		implements View.OnClickListener {
	final VideoNumberClickListener owner;

	BuyConfirmListener(VideoNumberClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(View view) {
		// Type 1 is the value the result dialogs' listeners take as a purchase started from
		// buyDialog.
		owner.owner.buyGood(owner.owner.selectedNumber.getGoodid(),owner.owner.selectedNumber.getCoin(), 1);
	}
}
