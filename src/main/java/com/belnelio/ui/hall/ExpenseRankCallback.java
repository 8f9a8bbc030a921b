/*
 * Fills the consumption rank list from the server reply and switches between the list and the
 * empty layout. The showToast flag picks how errors surface: as a toast when true, or as the
 * pull-to-refresh status text when false.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.ConsumeRankAdapter;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class ExpenseRankCallback extends JsonResponseHandler {
	final MobileConsumeListFragment fragment;
    /**
     * True for loads whose errors are toasted; false for pull refreshes, which report through
     * refreshView.
     */
    private final boolean showToast;
    ExpenseRankCallback(MobileConsumeListFragment listFragment, Class responseClass, boolean toastOnError) {
        super(responseClass);
        fragment = listFragment;
        showToast = toastOnError;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        fragment.hallActivity.dismissLoading();
        if (response.getResult() == 1) {
            ExpenseRankResponse rankResponse = (ExpenseRankResponse)response;
            // A null or empty list is treated as no data: the menu hides and the empty layout
            // shows, while the list view keeps whatever adapter it had.
            if (rankResponse.getData() != null && rankResponse.getData().size() > 0) {
                fragment.rankList = rankResponse.getData();
                fragment.rankAdapter = new ConsumeRankAdapter(fragment.hallActivity, fragment.rankList);
                fragment.rankListView.setAdapter(fragment.rankAdapter);
                fragment.startMenu.setVisibility(View.VISIBLE);
                fragment.emptyLayout.setVisibility(View.GONE);
            } else {
                fragment.startMenu.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
            // The refresh view is closed with a success message when the result is 1.
            if (!showToast)
                fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
        } else if (!showToast) {
            // A result other than 1 leaves the list as it was; with showToast set, nothing is
            // shown beyond dismissing the loading indicator.
            fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }

    @Override
    public final void onFailure(Throwable error, String response) {
        // Only the toast branch dismisses the loading indicator here.
        super.onFailure(error, response);
        if (showToast) {
            fragment.hallActivity.dismissLoading();
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        } else {
            fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
