/*
 * Positive button of a collect notice dialog: after UserInfoStore.getInstance(outer), it stores
 * true with setCollectNotice and dismisses the dialog passed to the constructor.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.util.UserInfoStore;
import com.belnelio.view.CommonDialog;

final class CollectConfirmListener implements View.OnClickListener {
	final LivingOld outer;
	private final CommonDialog dialog;

	CollectConfirmListener(LivingOld outer, CommonDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		UserInfoStore.getInstance(outer);
		UserInfoStore.setCollectNotice(true);
		dialog.dismiss();
	}
}
