/*
 * Click handler that dismisses the dialog and then kills the app's own process through
 * android.os.Process.myPid, which ends everything running in that process.
 */
package com.belnelio.ui.activity;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class ExitAppListener implements View.OnClickListener {

	final BaseActivity activity;

	ExitAppListener(BaseActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final CommonDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
