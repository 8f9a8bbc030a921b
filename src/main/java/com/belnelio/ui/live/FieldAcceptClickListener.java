/*
 * Click handler that refreshes the chat target names and then calls LivingOld.access$22000 on the
 * panel's activity with 2 and true.
 */
package com.belnelio.ui.live;

import android.view.View;

final class FieldAcceptClickListener implements View.OnClickListener {
	final PanelThreeClickListener parent;

	FieldAcceptClickListener(PanelThreeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		parent.outer.refreshChatTargetNames();
		LivingOld.access$22000(parent.outer, 2, true);
	}
}
