/*
 * Handles the reply to an activities list request for MyActivitiesFragment and updates that
 * fragment's views and its shared activities list. The refresh flag chooses how the user is told
 * the outcome. When it is true, the loading indicator is dismissed and a network failure shows a
 * toast. When it is false, the pull-to-refresh header text reports success or failure. A
 * successful non-empty reply replaces the list, installs an ActivityItemClickListener that reads
 * that same list by position, and asks the adapter to redraw.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.ActivitiesData;
import com.belnelio.bean.http.ActivitiesResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import java.util.List;

/**
 * 活动页面列表
 */
final class ActivitiesCallback extends JsonResponseHandler {

    final MyActivitiesFragment fragment;
    /**
     * When true, a reply ends the loading indicator; when false, it writes the pull-to-refresh
     * header text instead.
     */
    private final boolean refresh;

    ActivitiesCallback(MyActivitiesFragment fragment, Class cls, boolean refresh){
        super(cls);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(HttpBaseResponse resp) {
        if (refresh) {
            fragment.dismissLoading();
        }

        final ActivitiesResponse response = (ActivitiesResponse) resp;

        // Only result 1 counts as success. Any other result shows the network error view.
        if (response.getResult() == 1) {
            final List<ActivitiesData> activities = response.getData();

            // A null or empty list shows the empty view and leaves the previously held activities
            // untouched.
            if (activities == null || activities.size() == 0) {
                fragment.showEmptyView();
            } else {
                fragment.showList();

                // 重置并添加所有响应数据到列表
                fragment.activities.clear();
                fragment.activities.addAll(activities);

                //设置点击事件
                fragment.listView.setOnItemClickListener(new ActivityItemClickListener(ActivitiesCallback.this));
                fragment.adapter.notifyDataSetChanged();
            }

            if (!refresh) {
                fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
            }
        } else {
            fragment.showNetworkError();
            if (!refresh) {
                fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
            }
        }
    }

    @Override
    public final void onFailure(Throwable cause, String response) {
        if (refresh) {
            fragment.dismissLoading();
            CommonUtils.showToast(fragment, fragment.getString(R.string.failde_to_network));
        } else {
            fragment.showNetworkError();
            fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
