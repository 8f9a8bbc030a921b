/*
 * Click handler that stores the current time, in milliseconds, under the key record in the
 * token_uid preferences, then dismisses the dialog.
 */
package com.belnelio.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.belnelio.view.CommonDialog;

final class RecordTimeListener implements View.OnClickListener {

	final BaseActivity activity;

	RecordTimeListener(BaseActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final CommonDialog dialog;

	@Override
	public void onClick(View v) {
		SharedPreferences spre = activity.getSharedPreferences("token_uid", Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread, so the value is saved before the
		// dialog closes.
		spre.edit().putLong("record", System.currentTimeMillis()).commit();// 保存本次时间点
		dialog.dismiss();
	}
}
