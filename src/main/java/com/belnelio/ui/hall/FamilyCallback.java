/*
 * Loads this week's family ranking into FamilyFragment. On a result of 1, the old ranking list is
 * cleared and replaced by the reply's this_week_ranking. The new list is then either bound to a
 * FamilyRankAdapter or replaced on screen by a no-data text. Any other result shows the server's
 * message as a toast. The showLoading flag decides whether network failures are reported by toast
 * or as text on the pull-to-refresh view. FamilyItemClickListener reads the same rankings field,
 * so taps index into whatever this callback last stored.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.FamilyRankAdapter;
import com.belnelio.bean.http.FamilyResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class FamilyCallback extends JsonResponseHandler {
    final FamilyFragment fragment;
    private final boolean showLoading;

    FamilyCallback(FamilyFragment fragment,
            Class clazz,boolean showLoading) {
        super(clazz);
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onResponse(HttpBaseResponse res) {
        fragment.hallActivity.dismissLoading();
        if (res.getResult() == 1) {
            FamilyResponse familyResponse = (FamilyResponse) res;
            //数据异常处理
            if (fragment.rankings != null) {
                // Clearing in place empties the list that any earlier adapter was built on, before
                // the field points to the new data.
                fragment.rankings.clear();
            }
            // With no data in the reply, the field keeps the cleared old list, and only a refresh
            // is told of the failure.
            if(familyResponse.getData() != null){
                fragment.rankings = familyResponse.getData().getThis_week_ranking();
                // A null or empty ranking shows the no-data text and hides the list; a non-empty
                // one is bound to the list and shown.
                if(fragment.rankings == null || fragment.rankings.size() == 0){
                    fragment.familyInfoText.setText(fragment.getString(R.string.famlilynodata));
                    fragment.familyInfoText.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                } else {
                    fragment.listView.setAdapter(new FamilyRankAdapter(fragment.hallActivity, fragment.rankings));
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.familyInfoText.setVisibility(View.GONE);
                }
                if (!showLoading) {
                    fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
                }
            }else if (!showLoading) {
                fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
            }
        }else{
            // The server's msg is shown here whatever showLoading is, unlike the network-failure
            // path, which toasts only for dialog loads.
            CommonUtils.showToast(fragment.hallActivity, res.getMsg());
            if (!showLoading) {
                fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String responseBody) {
        super.onFailure(error, responseBody);
        // A dialog load dismisses its dialog and toasts. A refresh only gets the failure text,
        // since no dialog was opened.
        if(showLoading){
            fragment.hallActivity.dismissLoading();
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        }else{
        	fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
