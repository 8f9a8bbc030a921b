/*
 * Recharge button of the charge-tips dialog: it opens RechargeActivity with request code 101 and
 * then closes the dialog.
 */
package com.belnelio.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.view.CommonDialog;

final class RechargeClickListener implements View.OnClickListener {
	final BaseActivity activity;
	private final CommonDialog dialog;
	
	RechargeClickListener(BaseActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, RechargeActivity.class);
		// fromRoom is sent only when a room id was stored by loadVipConfig and is not empty.
		if (activity.roomId != null && !activity.roomId.equals("")) {
			intent.putExtra("fromRoom", "true");
		}
		intent.putExtra("buyVip", true);
		// Request code 101 sends the result to BaseActivity.onActivityResult, which reads the
		// buyvip extra and the added coins from it to retry the purchase.
		activity.startActivityForResult(intent, 101);
		dialog.dismiss();
	}
}
