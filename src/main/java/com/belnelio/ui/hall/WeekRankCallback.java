/*
 * Fills WeekFragment's weekly rank list. A result of 1 with a non-empty list sorts the items with
 * WeekRankComparator, binds a new WeekTabRankAdapter and shows the week menu. A null or empty list
 * shows the empty layout instead. The showLoading flag picks between toast feedback for dialog
 * loads and success or failure text on the refresh view. WeekRankItemClickListener reads the
 * sorted rankItems, so list positions match the sorted order.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.WeekTabRankAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import java.util.Collections;

final class WeekRankCallback extends JsonResponseHandler {
	final WeekFragment fragment;
    private final boolean showLoading;

    WeekRankCallback(WeekFragment fragment,
            Class clazz, boolean showLoading) {
        super(clazz);
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onResponse(HttpBaseResponse res) {
        fragment.hallActivity.dismissLoading();
        WeekRankResponse rankResponse = (WeekRankResponse) res;
        if (res.getResult() == 1) {
            if (null != rankResponse.getData() && rankResponse.getData().size() > 0) {
                fragment.rankItems = rankResponse.getData();
                // The list is sorted in place before the adapter is built, so the highest num
                // shows first; nums 5, 9 and 2 display as 9, 5, 2.
                Collections.sort(fragment.rankItems, new WeekRankComparator());
                fragment.rankAdapter = new WeekTabRankAdapter(fragment.hallActivity,
                        fragment.rankItems);
                fragment.rankList.setAdapter(fragment.rankAdapter);
                fragment.weekMenuLayout.setVisibility(View.VISIBLE);
                fragment.emptyLayout.setVisibility(View.GONE);
            } else {
                fragment.weekMenuLayout.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
            if (!showLoading) {
                fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
            }
        } else if (!showLoading) {
            fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }

    @Override
    public void onFailure(Throwable error, String responseBody) {
        super.onFailure(error, responseBody);
        if (showLoading) {
            fragment.hallActivity.dismissLoading();
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        }else{
            fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
