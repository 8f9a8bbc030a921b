/*
 * Handles the star ranking reply for StarFragment and passes successful data to
 * StarFragment.showRanks. The hall activity's loading indicator is dismissed on every reply, but
 * on a network failure only when refresh is true. With refresh false, the pull-to-refresh header
 * text reports success or failure. With refresh true, a network failure shows a toast.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

/**
 * 获取欢乐之星排行榜回调
 */
final class StarRankCallback extends JsonResponseHandler {

    final StarFragment fragment;
    private final boolean  refresh;

    StarRankCallback(StarFragment fragment, Class cls, boolean isRefresh) {
        super(cls);
        this.fragment = fragment;
        this.refresh = isRefresh;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        fragment.hallActivity.dismissLoading();

        if (response.getResult() == 1) {
            final WeekRankResponse rankResp = (WeekRankResponse) response;
            StarFragment.showRanks(fragment, rankResp);//设置欢乐之星排行榜信息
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
        if (refresh) {
            fragment.hallActivity.dismissLoading();
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        } else {
            fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
