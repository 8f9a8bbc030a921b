/*
 * Reloads the activities list when tapped, calling loadActivities with true.
 */
package com.belnelio.ui.hall;

import android.view.View;

final class MyActivitiesRefreshListener
		implements View.OnClickListener {
	final MyActivitiesFragment fragment;

	MyActivitiesRefreshListener(
			MyActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.loadActivities(true);
	}
}
