/*
 * Opens the room of the tapped entry in StarFragment's ranks list.
 */
package com.belnelio.ui.hall;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.bean.http.WeekRankResponse.WeekRank;

/**
 * 欢乐之星Tab Item 点击事件
 */
final class StarItemClickListener implements AdapterView.OnItemClickListener {
    final StarFragment fragment;

    StarItemClickListener(StarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is shifted down by one before indexing, so row 1 maps to ranks.get(0).
        final WeekRank rank = fragment.ranks.get(position - 1);
        StarFragment.openRoom(fragment, rank);
    }
}
