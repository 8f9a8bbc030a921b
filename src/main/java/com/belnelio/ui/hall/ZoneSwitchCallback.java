/*
 * Applies the server's answer to a zone switch requested from HallGirlsFragment. Result 1 saves
 * the new zone index, stops push, clears all notifications, re-registers the device and refreshes
 * the list for the zone. Result 2 saves the index, stops push and reloads user info before the
 * same refresh. Any other result, or a network failure, shows a toast and stops the refresh
 * indicator.
 */
package com.belnelio.ui.hall;

import android.app.NotificationManager;
import android.content.Context;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

final class ZoneSwitchCallback extends JsonResponseHandler {

    final HallGirlsFragment fragment;
    private final int zoneId;

    ZoneSwitchCallback(HallGirlsFragment fragment, Class cls, int zoneId) {
        super(cls);
        this.fragment = fragment;
        this.zoneId = zoneId;
    }

    @Override
    public void onResponse(HttpBaseResponse result) {
        fragment.activity.dismissLoading();
        if (result.getResult() == 1) {
            EventTracker.reportIndexSwitchArea(fragment.activity);
            CommonUtils.setServerIndex(fragment.getActivity(), zoneId);
            // currentZone is copied from the pull-refresh view only on result 1, while the view's
            // zone id is set on both results 1 and 2.
            fragment.currentZone = fragment.pullRefreshView.getZone();
            ((HallActivity) fragment.getActivity()).stopPush();
            // 取消所有通知
            NotificationManager manager = (NotificationManager) fragment.getActivity()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
            fragment.activity.registerImei(true);
            fragment.pullRefreshView.setmZoneId(zoneId);
            // setRefreshing(true) comes last, so the refresh starts only after the new zone id is
            // on the view.
            fragment.pullRefreshView.setRefreshing(true);
        } else if (result.getResult() == 2) {
            EventTracker.reportIndexSwitchArea(fragment.activity);
            CommonUtils.setServerIndex(fragment.getActivity(), zoneId);
            ((HallActivity) fragment.getActivity()).stopPush();
            fragment.activity.loadUserInfo(true);
            fragment.pullRefreshView.setmZoneId(zoneId);
            fragment.pullRefreshView.setRefreshing(true);
        } else {
            CommonUtils.showToast(fragment.getActivity(),
                    fragment.getString(R.string.switchfailed));
            fragment.pullRefreshView.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(Throwable e, String err) {
        super.onFailure(e, err);
        fragment.activity.dismissLoading();
        fragment.pullRefreshView.setRefreshing(false);
        CommonUtils.showToast(fragment.getActivity(),
                fragment.getString(R.string.failde_to_network));
    }
}
