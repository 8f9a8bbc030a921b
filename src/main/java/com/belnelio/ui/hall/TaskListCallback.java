package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.TaskInfo;
import com.belnelio.bean.http.TaskListResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.ui.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 任务列表
 */
final class TaskListCallback extends JsonResponseHandler {
    final GetWardsFragment fragment;
    private final BaseActivity activity;

    TaskListCallback(GetWardsFragment getWardsFragment, Class responseClass, BaseActivity baseActivity) {
        super(responseClass);
        fragment = getWardsFragment;
        activity = baseActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (!fragment.isAdded()) {
            return;
        }
        // Every response received while the fragment is attached first hides the error view and
        // ends the refresh; a result other than 1 then shows the error view again.
        fragment.setNetErrorVisible(false);
        fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));

        if (response.getResult() == 1) {
            TaskListResponse tasksResponse = (TaskListResponse) response;
            ArrayList<TaskInfo> newList = tasksResponse.getData();
            // A null or empty list keeps the previous tasks rather than clearing them.
            // refreshTasks still runs.
            if (newList != null && newList.size() > 0) {
                fragment.tasks.clear();

                for (int i = 0; i < newList.size(); i++) {
                    fragment.tasks.add(newList.get(i));
                }
            }

            fragment.refreshTasks();
        } else {
            fragment.setNetErrorVisible(true);
        }
    }

    @Override
    public final void onFailure(Throwable error, String response) {
        // The failure is shown only when an activity was supplied and the fragment is attached.
        if (activity != null && fragment.isAdded()) {
            fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
            fragment.setNetErrorVisible(true);
        }
    }
}
