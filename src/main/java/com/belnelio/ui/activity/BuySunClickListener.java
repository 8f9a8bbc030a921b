/*
 * Click handler that opens BuySunActivity from the given activity and then dismisses the confirm
 * dialog it was built with.
 */
package com.belnelio.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.cost.BuySunActivity;
import com.belnelio.view.CommonDialog;

final class BuySunClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BuySunClickListener(BaseActivity activity, CommonDialog confirmDialog2) {
		this.activity = activity;
		// The dialog passed in here is the one onClick closes after the launch.
		this.confirmDialog = confirmDialog2;
	}

	private final CommonDialog confirmDialog;

	@Override
	public void onClick(View v) {
		Intent it = new Intent(activity, BuySunActivity.class);
		activity.startActivity(it);
		confirmDialog.dismiss();
	}
}
