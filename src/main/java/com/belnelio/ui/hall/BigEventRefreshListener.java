/*
 * Starts a pull-to-refresh reload of the event list by setting the refreshing flag, resetting the
 * page, then loading.
 */
package com.belnelio.ui.hall;

import com.belnelio.view.pull.PullRefreshListener;

final class BigEventRefreshListener implements PullRefreshListener {
	final BigEventFragment fragment;
	BigEventRefreshListener(BigEventFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefreshStart() {
		// The flag and page are set before loadEvents, so that call sees them.
		fragment.refreshing = true;
		BigEventFragment.resetPage(fragment);
		fragment.loadEvents();
	}
}
