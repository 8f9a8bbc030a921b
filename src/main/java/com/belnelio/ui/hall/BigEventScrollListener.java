/*
 * Loads more BigEventFragment events as the list scrolls.
 */
package com.belnelio.ui.hall;

import android.widget.AbsListView;

/**
 * 滚动到底部时加载数据
 */
final class BigEventScrollListener implements AbsListView.OnScrollListener {
    final BigEventFragment fragment;

    BigEventScrollListener(BigEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Four conditions must all hold: the last row is on screen, hasMore == 1, at least all
        // loaded events are shown, and loading is true, which acts as a ready flag.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && fragment.hasMore == 1
                && totalItemCount >= fragment.events.size()
                && fragment.loading) {
            // Clearing loading first keeps later onScroll calls from starting a second load.
            fragment.loading = false;
            fragment.refreshing = false;
            fragment.loadEvents();
        }
    }
}
