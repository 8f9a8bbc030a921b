/*
 * Clears FamilyHostActivity's loading flag once its ranking list shows the last row, isMore is 1
 * and the row count is at least the size of rcosts.
 */
package com.belnelio.ui.family;

import android.widget.AbsListView;

final class HostScrollListener implements AbsListView.OnScrollListener {
	final FamilyHostActivity activity;

	HostScrollListener(FamilyHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滑到底部且还有更多数据时重置加载标记
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (activity.isMore == 1
					&& totalItemCount >= activity.rcosts.size()
					&& activity.loading) {
				activity.loading = false;
			}
		}
	}
}
