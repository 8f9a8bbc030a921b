/*
 * Opens the tapped search result through the activity's startLiving and reports the entry as
 * coming from search. The position indexes the activity's searchResults list, which SearchCallback
 * refills in place, and resumeCount is set to 2 before starting.
 */
package com.belnelio.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.util.EventTracker;

/**
 * 搜索结果点击
 *
 */
final class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        BelneLioApplication.getInstance().resumeCount = 2;
        UserInfo userInfo = activity.searchResults.get(position);
        activity.startLiving(userInfo);
        // 归因_搜索进入
        EventTracker.reportEnterBySearch(activity);
    }
}
