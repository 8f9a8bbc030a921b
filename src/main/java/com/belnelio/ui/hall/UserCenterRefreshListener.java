/*
 * A header pull resets the page counter to 1 and reloads, so UserCenterPageCallback clears the
 * feed before adding the new first page.
 */
package com.belnelio.ui.hall;

import com.belnelio.view.pull.HeaderRefreshListener;

/**
 * 用户中心刷新监听
 */
final class UserCenterRefreshListener implements HeaderRefreshListener {

    final UserCenterFragment fragment;

    UserCenterRefreshListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHeaderRefresh() {
        fragment.page = 1;
        fragment.loadData(fragment.uid, fragment.page);
    }
}
