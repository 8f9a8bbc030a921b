/*
 * Starts the next history page load on a scroll-state change while the list's final row is
 * visible, guarded by the activity's pageCount and loading flag, which MyHistoryCallback sets and
 * clears.
 */
package com.belnelio.ui.usercenter;

import android.widget.AbsListView;

final class HistoryScrollListener implements AbsListView.OnScrollListener {
	final MyHistoryActivity activity;

	HistoryScrollListener(final MyHistoryActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, int scrollState) {
		if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
			if (this.activity.pageCount > 0 && !this.activity.loading) {
				// Set before the request so later scroll events can't start a second load.
				this.activity.loading = true;
				this.activity.loadHistory(this.activity.uid, this.activity.page);
			}
		}
	}

	@Override
	public final void onScroll(final AbsListView view,
			final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
	}

}
