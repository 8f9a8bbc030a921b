/*
 * Click handler that closes the given dialog and then opens ChargeDetailActivity from the owning
 * activity.
 */
package com.belnelio.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.ad.ChargeDetailActivity;
import com.belnelio.view.CommonDialog;

final class ChargeDetailClickListener implements View.OnClickListener {
	final BaseActivity activity;

	ChargeDetailClickListener(BaseActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final CommonDialog dialog;

	@Override
	public void onClick(View v) {
		// Dismissal comes first, so the dialog is already closed even if starting the activity
		// throws.
		dialog.dismiss();
		Intent it = new Intent();
		it.setClass(activity, ChargeDetailActivity.class);
		activity.startActivity(it);
	}
}
