/*
 * Confirm handler for FamilyActivity's dialog: it sends a quit request when joined is set and a
 * join request otherwise, both with the activity's groupId, then dismisses the dialog.
 */
package com.belnelio.ui.family;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class JoinGroupClickListener implements View.OnClickListener {
	final FamilyActivity activity;
	private final CommonDialog dialog;

	JoinGroupClickListener(FamilyActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.joined)
			this.activity.quitGroup(this.activity.groupId);
		else
			this.activity.joinGroup(this.activity.groupId);
		dialog.dismiss();
	}
}
