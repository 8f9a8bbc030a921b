package com.belnelio.ui.hall;

import android.widget.ListView;

import com.belnelio.pull.OnRefreshListener;

final class BigEventRefreshListener implements OnRefreshListener<ListView> {
	final BigEventFragment fragment;
	BigEventRefreshListener(BigEventFragment paramBigEventFragment) {
		this.fragment = paramBigEventFragment;
	}

	@Override
	public final void onRefresh() {
		// Marks a refresh in progress and resets the page before loading, so paging starts over.
		fragment.refreshing = true;
		BigEventFragment.resetPage(fragment);
		fragment.loadEvents();
	}
}
