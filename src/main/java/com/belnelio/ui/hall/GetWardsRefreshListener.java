/*
 * On a click, reloads the share data, puts the pull-to-refresh view into its refreshing state and
 * reloads the task list.
 */
package com.belnelio.ui.hall;

import android.view.View;

/**
 * 错误提示
 */
final class GetWardsRefreshListener implements View.OnClickListener {
    final GetWardsFragment fragment;

    GetWardsRefreshListener(GetWardsFragment getWardsFragment) {
        fragment = getWardsFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadShareData();
        fragment.refreshView.setPullToRefreshState(true);
        fragment.loadTasks();
    }
}
