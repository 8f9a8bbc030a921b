/*
 * List item click handler that stores, as the activity's selectedVip, the highVips entry at the
 * clicked position. The adapter position is used directly as the index, so highVips must follow
 * the adapter's order.
 */
package com.belnelio.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class OtherVipItemClickListener implements AdapterView.OnItemClickListener {

	final BaseActivity activity;

	OtherVipItemClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedVip = activity.highVips.get(position);
	}
}
