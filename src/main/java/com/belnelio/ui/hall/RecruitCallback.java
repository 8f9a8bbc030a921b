/*
 * Handles the recruit expense ranking reply for RecruitFragment. Every reply dismisses the hall
 * activity's loading indicator, but a network failure dismisses it only when refresh is true. On
 * result 1 with data, it stores the list and binds a new RecruitExpenseRankAdapter; with no data,
 * it hides startMenu and shows listNull. When refresh is false, the pull-to-refresh text reports
 * success or failure.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.RecruitExpenseRankAdapter;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

/**
 * 招募列表回调
 */
final class RecruitCallback extends JsonResponseHandler {

    final RecruitFragment fragment;
    private final boolean refresh;

    RecruitCallback(RecruitFragment fragment, Class cls, boolean isRefresh) {
        super(cls);
        this.fragment = fragment;
        this.refresh = isRefresh;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        fragment.hallActivity.dismissLoading();
        if (response.getResult() == 1) {
            final ExpenseRankResponse rankResp = (ExpenseRankResponse) response;

            // size() <= 0 covers the empty list. listView and the previous expenseRanks are left
            // unchanged in this branch.
            if (rankResp.getData() == null || rankResp.getData().size() <= 0) {
                fragment.startMenu.setVisibility(View.GONE);
                fragment.listNull.setVisibility(View.VISIBLE);
            } else {
                fragment.expenseRanks = rankResp.getData();
                // A new adapter is bound on each reply, so the old rows are replaced rather than
                // merged.
                fragment.adapter = new RecruitExpenseRankAdapter(fragment.hallActivity, fragment.expenseRanks);
                fragment.listView.setAdapter(fragment.adapter);
            }

            if (!refresh) {
                fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
            }
        } else if (!refresh) {
            fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }

    @Override
    public final void onFailure(Throwable cause, String content) {
        super.onFailure(cause, content);

        if (refresh){
            fragment.hallActivity.dismissLoading();
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        }else{
            fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
