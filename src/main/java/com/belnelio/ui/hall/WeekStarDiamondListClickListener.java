package com.belnelio.ui.hall;

import android.view.View;
import android.widget.AdapterView;

/**
 * Diamond list taps open the master detail only for entries whose is_master is non-zero.
 */
final class WeekStarDiamondListClickListener implements AdapterView.OnItemClickListener {
    final WeekStarFragement fragment;
    WeekStarDiamondListClickListener(WeekStarFragement fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1,
            int position, long arg3) {
        // Entries with is_master 0 ignore the tap.
        if(fragment.diamondItems.get(position).getIs_master() != 0) {
            WeekStarFragement.enterRoom(fragment,
                        (fragment.diamondItems.get(position)));
        }
    }
}
