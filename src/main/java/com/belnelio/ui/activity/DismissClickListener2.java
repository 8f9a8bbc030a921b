package com.belnelio.ui.activity;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
	final BaseActivity activity;

	DismissClickListener2(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
