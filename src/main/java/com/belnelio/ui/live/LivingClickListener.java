package com.belnelio.ui.live;

import android.view.View;

final class LivingClickListener implements View.OnClickListener {
	final Living living;

	LivingClickListener(Living living) {
		this.living = living;
	}

	/**
	 * Delegates the click to the static Living.showGiftNumberDialog for this activity.
	 */
	@Override
	public final void onClick(View v) {
		Living.showGiftNumberDialog(this.living);
	}

}
