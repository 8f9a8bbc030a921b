/*
 * Opens FamilyActivity for the tapped family. It sends a tracker event, then starts the activity
 * with the group id as a string and the family name. Both values come from the rankings list that
 * FamilyCallback stored, at the tapped index.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.ui.family.FamilyActivity;
import com.belnelio.util.EventTracker;

final class FamilyItemClickListener implements AdapterView.OnItemClickListener {

    final FamilyFragment fragment;
    FamilyItemClickListener(FamilyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1,
            int index, long arg3) {
        EventTracker.reportFamilyOutInCount(fragment.getActivity());
        Intent intent = new Intent();
        intent.setClass(fragment.hallActivity, FamilyActivity.class);
        // Appending "" turns the group id into a String extra, whatever its declared type.
        intent.putExtra("groupid",((fragment.rankings.get(index).getGroup_id()))+"");
        intent.putExtra("name", fragment.rankings.get(index).getName());
        fragment.hallActivity.startActivity(intent);
    }
}
