/*
 * Opens the tapped entry of the activities list. It reports the entry's event stat, then starts
 * BannerActivity with the title under "name" and the URL under "url".
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.bean.http.ActivitiesData;
import com.belnelio.ui.ad.BannerActivity;
import com.belnelio.util.EventTracker;

/**
 * 活动列表Item点击监听
 */
final class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final  ActivitiesCallback callback;

    ActivityItemClickListener(ActivitiesCallback activitiesCallback) {
        callback = activitiesCallback;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list ActivitiesCallback filled, so row order must match the
        // adapter's data.
        ActivitiesData act = callback.fragment.activities.get(position);
        EventTracker.reportEvent(callback.fragment, act.getEvent_stat());

        Intent activity = new Intent();
        activity.setClass(callback.fragment, BannerActivity.class);
        activity.putExtra("name", act.getTitle());
        activity.putExtra("url", act.getUrl());
        callback.fragment.startActivity(activity);

    }
}
