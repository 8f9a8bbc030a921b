package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.ExpenseRankAdapter;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

/**
 * 打赏排行
 */
final class FirstChargeRankCallback extends JsonResponseHandler {
    final FirstChargeFragment fragment;
    private final boolean toastOnError;

    /**
     * toastOnError true means a loading dialog is in use, and failures are shown as a toast. False
     * means a pull-to-refresh is in use, and the outcome is reported through its header.
     */
    FirstChargeRankCallback(FirstChargeFragment fragment, Class responseClass, boolean toastOnError) {
        super(responseClass);
        this.fragment = fragment;
        this.toastOnError = toastOnError;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // Runs before the result check, so the loading dialog closes on every response.
        fragment.hallActivity.dismissLoading();
        if (response.getResult() == 1) {
            ExpenseRankResponse r = (ExpenseRankResponse) response;
            if (r.getData() != null && r.getData().size() > 0) {
                fragment.rankings = r.getData();
                fragment.rankAdapter = new ExpenseRankAdapter(fragment.hallActivity, fragment.rankings);
                fragment.rankAdapter.enabled = false;
                fragment.rankList.setAdapter(fragment.rankAdapter);
            } else {
                // A null or empty list shows the empty layout and leaves rankings and the adapter
                // unchanged.
                fragment.startMenuLayout.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }

            // Refresh completion is reported as successful for result 1; other results report a
            // refresh failure through the header.
            if (!toastOnError) {
                fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
            }
        } else if (!toastOnError) {
            fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String error) {
        super.onFailure(throwable, error);
        if (toastOnError) {
            // The loading dialog is dismissed here only in toast mode.
            fragment.hallActivity.dismissLoading();
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        } else {
            fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
