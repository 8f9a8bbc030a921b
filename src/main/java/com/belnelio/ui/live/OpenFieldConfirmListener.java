/*
 * Confirm button of the open-field dialog: it dismisses the dialog, then either shows the balance
 * shortage prompt or calls LivingOld.access$30500 and reloadFarm.
 */
package com.belnelio.ui.live;

import android.view.View;

final class OpenFieldConfirmListener implements View.OnClickListener {
	final CardItemClickListener parent;

	OpenFieldConfirmListener(CardItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		parent.outer.confirmDialog.dismiss();
		// openFieldCost must parse as an int; for example, a cost of "200" with a sunBalance of
		// 150 goes to the shortage prompt.
		if (parent.outer.sunBalance < Integer
				.parseInt(parent.outer.openFieldCost)) {
			parent.outer.buildChatTargetList();
			parent.outer.showBalanceShortage();
		} else {
			LivingOld.access$30500(parent.outer);
			parent.outer.reloadFarm();
		}
	}
}
