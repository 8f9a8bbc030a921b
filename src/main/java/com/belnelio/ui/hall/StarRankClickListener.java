/*
 * Opens the room of one fixed ranking entry, captured at construction, each time the bound view is
 * clicked.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.bean.http.WeekRankResponse.WeekRank;

/**
 * 跳转欢乐记录用户信息
 */
final class StarRankClickListener implements View.OnClickListener {
    final StarFragment fragment;
    private final WeekRank rank;

    StarRankClickListener(StarFragment fragment, WeekRank rank) {
        this.fragment = fragment;
        this.rank = rank;
    }

    @Override
    public final void onClick(View v) {
        StarFragment.openRoom(fragment, rank);
    }
}
