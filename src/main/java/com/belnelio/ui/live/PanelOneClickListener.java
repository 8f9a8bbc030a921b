/*
 * Click handler that shows panelOne alone in panelContainer, calls LivingOld.access$26700 with 1,
 * requests the team box and disables chat.
 */
package com.belnelio.ui.live;

import android.view.View;

final class PanelOneClickListener implements View.OnClickListener {
	final LivingOld outer;

	PanelOneClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		outer.panelContainer.removeAllViews();
		outer.panelContainer.addView(outer.panelOne);
		LivingOld.access$26700(outer, 1);
		outer.requestTeamBox();
		outer.chatEnabled = false;
	}
}
