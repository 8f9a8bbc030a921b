/*
 * Loads one of WeekStarFragement's two weekly star tabs, chosen by tabType: "1" fills the crown
 * list and "2" fills the diamond list. The loading dialog is dismissed on every reply. A result of
 * 1 with non-empty data stores the items in that tab's field and binds a new WeekRankAdapter.
 * Feedback follows showLoading: a toast for dialog loads, refresh-view text otherwise.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.adapter.WeekRankAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class WeekStarCallback extends JsonResponseHandler {
	final WeekStarFragement fragment;
    /**
     * On success only "1" and "2" are handled. Any other value updates neither tab and sends no
     * refresh text.
     */
    private final String tabType;
    private final boolean showLoading;

    WeekStarCallback(WeekStarFragement fragment,
            Class clazz, String tabType, boolean showLoading) {
        super(clazz);
        this.fragment = fragment;
        this.tabType = tabType;
        this.showLoading = showLoading;
    }

    @Override
    public void onResponse(HttpBaseResponse res) {
        fragment.hallActivity.dismissLoading();
        WeekRankResponse rankResponse = (WeekRankResponse) res;
        if (res.getResult() == 1) {
            if(tabType.equals("1")) {
                // With null or empty data, the list keeps its old adapter, but the refresh
                // completion is still sent.
                if(null != rankResponse.getData() && rankResponse.getData().size() > 0){
                    fragment.crownItems = rankResponse.getData();
                    WeekRankAdapter adapter = new WeekRankAdapter(fragment.hallActivity, fragment.crownItems);
                    fragment.crownList.setAdapter(adapter);
                }
                if (!showLoading) {
                    fragment.crownRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
                }

            }else if(tabType.equals("2")){
                if(null != rankResponse.getData() && rankResponse.getData().size() > 0){
                    fragment.diamondItems = rankResponse.getData();
                    WeekRankAdapter adapter = new WeekRankAdapter(fragment.hallActivity, fragment.diamondItems);
                    fragment.diamondList.setAdapter(adapter);
                }
                if (!showLoading) {
                    fragment.diamondRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
                }
            }

        } else if (!showLoading) {
            if (tabType.equals("1")) {
                fragment.crownRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
            } else {
                fragment.diamondRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String responseBody) {
        super.onFailure(error, responseBody);
        // Dialog loads get a toast. Otherwise the view to complete is chosen by tabType,
        // not by the current selectedTab.
        if (showLoading) {
            fragment.hallActivity.dismissLoading();
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));

        }else{
            if(tabType.equals("1")){
                fragment.crownRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
            }else{
                fragment.diamondRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
            }

        }
    }
}
