/*
 * Reloads the hall list by calling the fragment's refresh on each tap.
 */
package com.belnelio.ui.hall;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final HallGirlsFragment fragment;
	RetryClickListener(HallGirlsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.refresh();
	}
}
