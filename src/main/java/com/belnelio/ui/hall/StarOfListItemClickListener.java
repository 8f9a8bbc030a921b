/*
 * Reports a play event, then opens the room of the tapped star from StarOfListFragment's rankList.
 */
package com.belnelio.ui.hall;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.bean.http.WeekRankResponse.WeekRank;
import com.belnelio.util.EventTracker;

/**
 * 欢乐之星详细列表
 */
final class StarOfListItemClickListener implements AdapterView.OnItemClickListener  {
    final StarOfListFragment fragment;

    StarOfListItemClickListener(StarOfListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.reportStarPlayInCount(fragment.getActivity());
        // Unlike StarItemClickListener, position indexes rankList directly: row 0 reads
        // rankList.get(0).
        final WeekRank star = fragment.rankList.get(position);
        StarOfListFragment.openRoom(fragment, star);
    }


}
