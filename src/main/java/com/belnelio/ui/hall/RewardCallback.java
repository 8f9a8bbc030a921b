/*
 * Handles the reply to a reward request made from GetWardsFragment. Result 1 reports an event
 * chosen by the fragment's rewardType, result 2 may start another invite, and every reply reaching
 * onResponse then reloads the tasks with the refresh view shown as refreshing. A network failure
 * shows a toast instead.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RewardSun;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

/**
 * 获取奖励
 */
final class RewardCallback extends JsonResponseHandler {
    final GetWardsFragment fragment;
    private final BaseActivity activity;

    RewardCallback(GetWardsFragment getWardsFragment, Class responseClass, BaseActivity baseActivity) {
        super(responseClass);
        fragment = getWardsFragment;
        activity = baseActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // The rewardType values "1", "2" and "3" each pick their own event; any other value,
            // null included, reports a friend share.
            if ("1".equals(fragment.rewardType)) {
                EventTracker.reportShare(activity.getApplicationContext());
            } else if ("2".equals(fragment.rewardType)) {
                EventTracker.reportInvite(activity.getApplicationContext());
            } else if ("3".equals(fragment.rewardType)) {
                EventTracker.reportShareWeixin(activity.getApplicationContext());
            } else {
                EventTracker.reportShareFriend(activity.getApplicationContext());
            }
        } else if (response.getResult() == 2) {
            // Result 2 needs the handler built with RewardSun as its response class, or this cast
            // throws.
            RewardSun rewardSun = (RewardSun) response;
            RewardSun.Invite invite = rewardSun.getData();
            if (invite != null) {
                int inviteCount = invite.getInvite();
                // Only invite counts of 0 or 1 trigger another invite.
                if (inviteCount < 2) {
                    fragment.invite();
                }
            }
        }

        fragment.refreshView.setPullToRefreshState(true);
        fragment.loadTasks();
    }

    @Override
    public final void onFailure(Throwable error, String response) {
        super.onFailure(error, response);
        CommonUtils.showToast(activity.getApplicationContext(), fragment.getString(R.string.failde_to_network));
    }
}
