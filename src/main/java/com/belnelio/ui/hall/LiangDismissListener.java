/*
 * Closes the fragment's loadingDialog, the confirmation dialog that LiangResultCallback stores
 * there, when its cancel button is tapped.
 */
package com.belnelio.ui.hall;

import android.view.View;

final class LiangDismissListener implements View.OnClickListener {
	final LiangResultCallback owner;
	LiangDismissListener(LiangResultCallback callback) {
		this.owner = callback;
	}

	@Override
	public final void onClick(View view) {
		owner.fragment.loadingDialog.dismiss();
	}
}
