/*
 * Handles the server's answer to a keyword search for SearchActivity. Every response first
 * dismisses the loading indicator, hides the keyboard and reports the search. A result of 1 with
 * at least one entry fills the shared results list and shows it. An empty list or any other result
 * shows the empty state and requests a recommendation list, which EmceeListCallback renders. A
 * network failure shows the empty state and a toast but requests nothing more.
 */
package com.belnelio.ui.search;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.adapter.SearchResultAdapter;
import com.belnelio.bean.http.EmceeListResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.SearchResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.ListViewUtils;

import java.util.HashMap;
import java.util.List;

/**
* "搜索"回调
*
*/
final class SearchCallback extends JsonResponseHandler {

    final SearchActivity activity;

    SearchCallback(SearchActivity activity, Class<?> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        activity.dismissLoading();
        CommonUtils.toggleSoftKeyboard(false, activity, activity.searchInput);
        EventTracker.reportSearch(activity);
        // Only result 1 counts as success; any other value takes the same path as an empty search.
        if (response.getResult() == 1) {
            SearchResponse searchResponse = (SearchResponse) response;

            List<SearchResponse.SearchInfo> list = searchResponse.getData();
            if (list != null && list.size() > 0) {
                // Cleared then refilled in place, so SearchResultClickListener, which indexes this
                // list by position, sees the new entries.
                activity.searchResults.clear();
                activity.searchResults.addAll(list);
                activity.searchList.setVisibility(View.VISIBLE);
                activity.recordLayout.setVisibility(View.VISIBLE);
                activity.recordList.setVisibility(View.GONE);
                activity.clearRecordLayout.setVisibility(View.GONE);
                activity.searchNullLayout.setVisibility(View.GONE);

                // A new adapter is made for each response and set before the height is recomputed
                // for the new rows.
                activity.searchAdapter = new SearchResultAdapter(
                        activity.searchResults, activity);
                activity.searchList.setAdapter(activity.searchAdapter);

                ListViewUtils.setListViewHeight(activity.searchList);
            } else {
                activity.recordLayout.setVisibility(View.GONE);
                activity.searchList.setVisibility(View.GONE);
                activity.recordList.setVisibility(View.GONE);
                activity.clearRecordLayout.setVisibility(View.GONE);
                activity.searchNullLayout.setVisibility(View.VISIBLE);

                // Recommendation request: base parameters plus addstage "1", the screen resolution
                // and the device identifier.
                final HashMap<String, String> searchParamsMap = activity.buildBaseParams();
                searchParamsMap.put("addstage", "1");
                searchParamsMap.put("display_size",
                        DeviceUtils.getScreenResolution(activity));
                searchParamsMap.put("identifier",
                        DeviceUtils.getDeviceId2(activity));

                RequestParams params = new RequestParams(searchParamsMap);
                HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(activity,
                        AppUrls.anchorListPath), params, new EmceeListCallback(
                        activity, EmceeListResponse.class));
                // The container is shown at once; its rows appear when EmceeListCallback handles
                // the reply.
                activity.hallContainer.setVisibility(View.VISIBLE);
            }
        } else {
            activity.recordLayout.setVisibility(View.GONE);
            activity.searchList.setVisibility(View.GONE);
            activity.recordList.setVisibility(View.GONE);
            activity.clearRecordLayout.setVisibility(View.GONE);
            activity.searchNullLayout.setVisibility(View.VISIBLE);

            final HashMap<String, String> searchParamsMap = activity.buildBaseParams();
            searchParamsMap.put("addstage", "1");
            searchParamsMap.put("display_size",
                    DeviceUtils.getScreenResolution(activity));
            searchParamsMap.put("identifier",
                    DeviceUtils.getDeviceId2(activity));

            RequestParams params = new RequestParams(searchParamsMap);
            HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(activity,
                    AppUrls.anchorListPath), params, new EmceeListCallback(
                    activity, EmceeListResponse.class));
            activity.hallContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFailure(Throwable e, String errorResponse) {
        activity.dismissLoading();
        // Base handling runs after the loading indicator is dismissed and before the views switch
        // to the empty state.
        super.onFailure(e, errorResponse);
        CommonUtils.toggleSoftKeyboard(false, activity, activity.searchInput);
        activity.recordLayout.setVisibility(View.GONE);
        activity.searchList.setVisibility(View.GONE);
        activity.recordList.setVisibility(View.GONE);
        activity.clearRecordLayout.setVisibility(View.GONE);
        activity.searchNullLayout.setVisibility(View.VISIBLE);
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.failde_to_network));
    }
}
