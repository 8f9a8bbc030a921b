package com.belnelio.ui.activity;

import android.view.View;

final class RechargeRemindDismissListener implements View.OnClickListener {
	final BaseActivity activity;

	RechargeRemindDismissListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
