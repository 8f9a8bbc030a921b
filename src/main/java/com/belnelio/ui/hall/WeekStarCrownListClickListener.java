package com.belnelio.ui.hall;

import android.view.View;
import android.widget.AdapterView;

/**
 * Crown list taps open the master detail only for entries whose is_master is non-zero.
 */
final class WeekStarCrownListClickListener implements AdapterView.OnItemClickListener {
    final WeekStarFragement fragment;
    WeekStarCrownListClickListener(WeekStarFragement fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1,
            int position, long arg3) {
        // Other entries ignore the tap.
        if (fragment.crownItems.get(position).getIs_master() != 0) {
            WeekStarFragement.enterRoom(fragment,
                    (fragment.crownItems.get(position)));
        }
    }
}
