/*
 * On a tap in the weekly rank list, it sends a tracker event and enters the room of the entry at
 * that position in rankItems, which WeekRankCallback stored in sorted order.
 */
package com.belnelio.ui.hall;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.util.EventTracker;

final class WeekRankItemClickListener implements AdapterView.OnItemClickListener{
	final WeekFragment fragment;
    WeekRankItemClickListener(WeekFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1,
            int position, long arg3) {
        EventTracker.reportWeekPlayInCount(fragment.getActivity());
        WeekFragment.enterRoom(fragment, fragment.rankItems.get(position));
    }
}
