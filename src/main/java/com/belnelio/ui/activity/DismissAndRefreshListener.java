/*
 * Click handler for a RewardDialog: it dismisses the dialog, then asks the activity to claim the
 * back gift through claimBackGift.
 */
package com.belnelio.ui.activity;

import android.view.View;

import com.belnelio.view.RewardDialog;

final class DismissAndRefreshListener implements View.OnClickListener {
	final BaseActivity activity;

	DismissAndRefreshListener(BaseActivity activity, RewardDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final RewardDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.claimBackGift();
	}
}
