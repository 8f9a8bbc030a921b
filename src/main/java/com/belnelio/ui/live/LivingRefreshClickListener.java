package com.belnelio.ui.live;

import android.view.View;

final class LivingRefreshClickListener implements View.OnClickListener {
	final Living living;

	LivingRefreshClickListener(Living living) {
		this.living = living;
	}

	@Override
	public final void onClick(View view) {
		// The tip is dismissed first, then the room is left.
		living.dismissWarmTips();
		living.exitLiving();
	}
}
