/*
 * Turns the recommendation response into two-column rows for SearchActivity's hall list. Hot
 * entries form section 0 and regular entries form section 1, each split into rows of two. An odd
 * last hot entry is moved to the front of section 1, so section 0 holds only full rows. The first
 * response creates and attaches the adapter; later ones only notify it.
 */
package com.belnelio.ui.search;

import com.belnelio.R;
import com.belnelio.adapter.SearchHotGirlsAdapter;
import com.belnelio.bean.http.EmceeListResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "获取主播"回调
 *
 */
final class EmceeListCallback extends JsonResponseHandler {

    final SearchActivity activity;

    EmceeListCallback(SearchActivity activity, Class<?> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // 推荐页数据
        activity.hallResponse = (EmceeListResponse) response;

        activity.hallRows.put(0, new ArrayList<ArrayList<UserInfo>>());
        activity.hallRows.put(1, new ArrayList<ArrayList<UserInfo>>());

        ArrayList<UserInfo> list1 = activity.hallResponse.getHot_master_list();

        ArrayList<UserInfo> list2 = activity.hallResponse.getData();

        ArrayList<ArrayList<UserInfo>> rows1 = activity.hallRows.get(0);
        ArrayList<ArrayList<UserInfo>> rows2 = activity.hallRows.get(1);

        rows1.clear();
        rows2.clear();

        // A missing list is treated as empty, giving an empty section.
        if (list1 == null) {
            list1 = new ArrayList<UserInfo>();
        }

        if (list2 == null) {
            list2 = new ArrayList<UserInfo>();
        }

        int size1 = list1.size();

        ArrayList<UserInfo> temp = new ArrayList<UserInfo>();

        // 热门主播为奇数时，最后一个移到普通主播列表的开头
        if (size1 % 2 == 1) {
            UserInfo userInfo = list1.get(size1 - 1);
            list1.remove(size1 - 1);
            size1--;

            temp.add(userInfo);
        }

        temp.addAll(list2);

        for (int i = 0; i < size1; i += 2) {
            ArrayList<UserInfo> row = new ArrayList<UserInfo>();

            int size = i + 2 > size1 ? size1 : i + 2;

            for (int j = i; j < size; j++) {
                row.add(list1.get(j));
            }
            rows1.add(row);
        }

        for (int i = 0; i < temp.size(); i += 2) {
            ArrayList<UserInfo> row = new ArrayList<UserInfo>();

            // Caps the row end at the list size, so an odd count leaves a single entry in the last
            // row.
            int size = i + 2 > temp.size() ? temp.size() : i + 2;

            for (int j = i; j < size; j++) {
                row.add(temp.get(j));
            }
            rows2.add(row);
        }

        activity.hallRows.put(0, rows1);
        activity.hallRows.put(1, rows2);

        if (activity.hallAdapter == null) {
            // hallRows is created as a HashMap, so this cast holds; the adapter is given this map
            // object, whose entries later responses replace before notifying.
            activity.hallAdapter = new SearchHotGirlsAdapter(activity.metrics, activity,
                    (HashMap<Integer, ArrayList<ArrayList<UserInfo>>>) activity.hallRows,
                    CommonUtils.buildDisplayOptions(R.drawable.default_photo));
            activity.hallList.setAdapter(activity.hallAdapter);
        } else {
            activity.hallAdapter.notifyDataSetChanged();
        }

    }

}
