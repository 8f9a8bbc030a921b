/*
 * Loads the next user center page when the scroll state changes while the last item is visible and
 * count is above 0. For example, with 20 items, the load starts when the last visible position is
 * 19.
 */
package com.belnelio.ui.hall;

import android.widget.AbsListView;

/**
 * 用户中心滚动监听
 */
final class UserCenterScrollListener  implements android.widget.AbsListView.OnScrollListener {
    final UserCenterFragment fragment;
    UserCenterScrollListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getLastVisiblePosition() == (view.getCount() - 1) && fragment.count > 0) {
            if (!fragment.loading) {
                // loading is set before the request and cleared by UserCenterPageCallback, so
                // repeated scroll events cannot start a second load while one is pending.
                fragment.loading = true;
                fragment.loadData(fragment.uid,fragment.page);
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
