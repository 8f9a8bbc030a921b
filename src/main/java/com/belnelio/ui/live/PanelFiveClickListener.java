/*
 * Click handler that makes panelFive the only child of panelContainer, calls
 * LivingOld.access$26700 with 5 and disables chat.
 */
package com.belnelio.ui.live;

import android.view.View;

final class PanelFiveClickListener implements View.OnClickListener {
	final LivingOld outer;

	PanelFiveClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		outer.panelContainer.removeAllViews();
		outer.panelContainer.addView(outer.panelFive);
		LivingOld.access$26700(outer, 5);
		outer.chatEnabled = false;
	}
}
