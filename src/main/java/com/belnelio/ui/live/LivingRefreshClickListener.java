package com.belnelio.ui.live;

import android.view.View;

final class LivingRefreshClickListener implements View.OnClickListener {
	final Living outer;

	LivingRefreshClickListener(Living outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View view) {
		// The tip is dismissed first, then the room is left.
		outer.dismissWarmTips();
		outer.exitLiving();
	}
}
