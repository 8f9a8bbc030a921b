/*
 * Confirm button of the VIP choice dialog: it buys one unit of selectedVip when the coins cover
 * its price, otherwise it shows the charge tips, and then it closes the dialog.
 */
package com.belnelio.ui.activity;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class PayConfirmClickListener implements View.OnClickListener {
	final BaseActivity activity;
	private final String roomId;
	private final CommonDialog dialog;
	
	PayConfirmClickListener(BaseActivity activity, String roomId, CommonDialog dialog) {
		this.activity = activity;
		this.roomId = roomId;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// selectedVip must already be set; showVipDialog sets it to the first plan before this
		// button can be pressed.
		if (activity.coins < activity.selectedVip.getCoin()) {
			activity.showChargeTips(activity.selectedVip);
		} else {
			activity.buyVip(roomId, activity.selectedVip.getPay_type(), "1");
		}
		dialog.dismiss();
	}
}
