package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.ExpenseRankAdapter3;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

/**
 * showToast picks the failure path: hide loading and toast, or close the pull-to-refresh view with
 * a failure message.
 */
final class ExpenseRankCallback extends JsonResponseHandler {
	final MobileConsumeListFragment fragment;
    private final boolean showToast;
    ExpenseRankCallback(MobileConsumeListFragment mobileconsumelistfragment, Class class1, boolean flag) {
        super(class1);
        fragment = mobileconsumelistfragment;
        showToast = flag;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpbaseresponse) {
        fragment.hallActivity.dismissLoading();
        if (httpbaseresponse.getResult() == 1) {
            ExpenseRankResponse expenserankresponse = (ExpenseRankResponse)httpbaseresponse;
            // A null or empty list hides startMenu and shows the empty layout; any existing
            // adapter stays bound.
            if (expenserankresponse.getData() != null && expenserankresponse.getData().size() > 0) {
                fragment.rankList = expenserankresponse.getData();
                fragment.rankAdapter = new ExpenseRankAdapter3(fragment.hallActivity, fragment.rankList);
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
            fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        if (showToast) {
            fragment.hallActivity.dismissLoading();
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        } else {
            fragment.refreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
