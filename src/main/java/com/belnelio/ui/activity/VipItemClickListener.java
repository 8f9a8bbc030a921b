/*
 * List item click handler that sets the activity's selectedVip to the commonVips entry at the
 * clicked position, using the position directly as the list index.
 */
package com.belnelio.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class VipItemClickListener implements AdapterView.OnItemClickListener {

	final BaseActivity activity;

	VipItemClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedVip = activity.commonVips.get(position);
	}

}
