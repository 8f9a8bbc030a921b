/*
 * Click handler that shows panelTwo alone in panelContainer, calls LivingOld.access$26700 with 2,
 * requests farm info and, unlike the other panels, enables chat.
 */
package com.belnelio.ui.live;

import android.view.View;

final class PanelTwoClickListener implements View.OnClickListener {
	final LivingOld outer;

	PanelTwoClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		outer.panelContainer.removeAllViews();
		outer.panelContainer.addView(outer.panelTwo);
		LivingOld.access$26700(outer, 2);
		outer.requestFarmInfo();
		outer.chatEnabled = true;
	}
}
