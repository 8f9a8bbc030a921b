/*
 * Opens FamilyActivity for the tapped family row. The position indexes the activity's rankings
 * list, which is the same list FamilyListCallback hands to the adapter.
 */
package com.belnelio.ui.family;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.util.EventTracker;

final class FamilyItemClickListener implements AdapterView.OnItemClickListener {
	final FamilyMenuActivity activity;

	FamilyItemClickListener(FamilyMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		EventTracker.reportFamilyOutInCount(activity.getApplicationContext());
		Intent intentFamily = new Intent();
		intentFamily.setClass(activity, FamilyActivity.class);
		// The numeric group id is turned into a string because FamilyActivity reads "groupid" with
		// getStringExtra.
		intentFamily.putExtra("groupid", new StringBuilder(String.valueOf(activity.rankings
				.get(position).getGroup_id())).toString());
		intentFamily.putExtra("name", activity.rankings
				.get(position).getName());
		activity.startActivity(intentFamily);
	}
}
