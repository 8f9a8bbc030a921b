package com.belnelio.ui.hall;

import android.view.View;

final class LiangDismissListener implements View.OnClickListener {
	final LiangResultCallback owner;
	LiangDismissListener(LiangResultCallback paramLiangResultCallback) {
		this.owner = paramLiangResultCallback;
	}

	@Override
	public final void onClick(View paramView) {
		// Declines the offered number by closing the offer dialog.
		owner.fragment.loadingDialog.dismiss();
	}
}
