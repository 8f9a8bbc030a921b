/*
 * Loads the next cost page for LearnFamilyActivity when the last row is visible, isMore is 1, the
 * row count is at least the size of costs and loading is set. Clearing loading first blocks repeat
 * requests.
 */
package com.belnelio.ui.family;

import android.widget.AbsListView;

final class LearnScrollListener implements AbsListView.OnScrollListener {
	final LearnFamilyActivity activity;

	LearnScrollListener(LearnFamilyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滑到底部且还有更多数据时加载下一页
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (activity.isMore == 1
					&& totalItemCount >= activity.costs.size()
					&& activity.loading) {
				activity.loading = false;
				activity.loadCosts();
			}
		}
	}
}
