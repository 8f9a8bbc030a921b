package com.belnelio.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.cost.RechargeActivity;

final class RechargeRemindClickListener implements View.OnClickListener {
	final BaseActivity activity;

	RechargeRemindClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	private final boolean fromRoom = true;

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		Intent it = new Intent(activity, RechargeActivity.class);
		if (fromRoom) {
			it.putExtra("fromRoom", "true");
		}
		activity.startActivityForResult(it, 101);
	}
}
