/*
 * Click handler with the same steps as FieldAcceptClickListener: it refreshes the chat target
 * names, then calls LivingOld.access$22000 with 2 and true.
 */
package com.belnelio.ui.live;

import android.view.View;

final class FieldRetryClickListener implements View.OnClickListener {
	final PanelThreeClickListener parent;

	FieldRetryClickListener(PanelThreeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		parent.outer.refreshChatTargetNames();
		LivingOld.access$22000(parent.outer, 2, true);
	}
}
