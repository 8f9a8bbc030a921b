/*
 * Handles the star ranking list reply for StarOfListFragment. The hall activity's loading
 * indicator is dismissed on every reply, but on a network failure only when refresh is true. On
 * result 1 with data, it shows startMenu and listView, hides listNull, stores rankList and binds a
 * new StarOfListAdapter built on it. When refresh is false, the pull-to-refresh header text
 * reports the outcome. When refresh is true, a network failure shows a toast instead.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.StarOfListAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

/**
 * 欢乐之星排行
 */
final class StarOfListCallback extends JsonResponseHandler {
    final StarOfListFragment fragment;
    private final boolean refresh;

    StarOfListCallback(StarOfListFragment fragment, Class cls, boolean isRefresh) {
        super(cls);
        this.fragment = fragment;
        this.refresh = isRefresh;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        fragment.hallActivity.dismissLoading();
        if (response.getResult() == 1) {
            final WeekRankResponse weekResp = (WeekRankResponse) response;

            // Null or empty data hides startMenu and listView and shows listNull; the previous
            // rankList and adapter stay.
            if (weekResp.getData() == null || weekResp.getData().size() <= 0) {
                fragment.startMenu.setVisibility(View.GONE);
                fragment.listNull.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
            } else {
                fragment.startMenu.setVisibility(View.VISIBLE);
                fragment.listNull.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                // rankList is the list StarOfListItemClickListener indexes, so it must be set
                // together with the adapter built from it.
                fragment.rankList = weekResp.getData();
                fragment.adapter = new StarOfListAdapter(fragment.hallActivity, fragment.rankList);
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
        if (refresh) {
            fragment.hallActivity.dismissLoading();
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        } else {
            fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
