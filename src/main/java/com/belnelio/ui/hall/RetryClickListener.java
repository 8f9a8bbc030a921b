package com.belnelio.ui.hall;

import android.view.View;

/**
 * Retry button handler; reloads the hall list through the fragment's refresh.
 */
final class RetryClickListener implements View.OnClickListener {
	final HallGirlsFragment fragment;
	RetryClickListener(HallGirlsFragment paramHallGirlsFragment) {
		this.fragment = paramHallGirlsFragment;
	}

	@Override
	public final void onClick(View paramView) {
		fragment.refresh();
	}
}
