/*
 * Handles expense-rank replies for ConsumeListFragment. The loading dialog is dismissed on every
 * reply. A result of 1 passes the cast ExpenseRankResponse to the fragment's static
 * handleRankResponse. The showLoading flag picks the feedback: a dialog load reports failure by
 * toast, while a refresh without the dialog sets success or failure text on the refresh view.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

/**
 * Handles the expense-rank response for ConsumeListFragment. Binding is left to handleRankResponse.
 */
final class ConsumeListCallback extends JsonResponseHandler{
	final ConsumeListFragment fragment;
    /**
     * Fixed per request by the caller, so one instance serves either a dialog load or a refresh,
     * never both.
     */
    private final boolean showLoading;
    ConsumeListCallback(ConsumeListFragment fragment, Class clazz,
            boolean showLoading) {
        super(clazz);
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onResponse(HttpBaseResponse res) {
        fragment.activity.dismissLoading();
        if (res.getResult() == 1) {
            ExpenseRankResponse rankResponse = (ExpenseRankResponse) res;
            ConsumeListFragment.handleRankResponse(fragment, rankResponse);
            // Runs only for result 1. Other result codes end the refresh with the failure text.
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
        // On a dialog load the dialog is dismissed here. A refresh never opened it, so only its
        // text is updated.
        if (showLoading) {
            fragment.activity.dismissLoading();
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        }else{
            fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
