/*
 * Click handler that makes panelFour the only child of panelContainer, calls
 * LivingOld.access$26700 with 4 and disables chat.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.LinearLayout;

final class PanelFourClickListener implements View.OnClickListener {
	final LivingOld outer;

	PanelFourClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		outer.panelContainer.removeAllViews();
		// Unlike the other panels, panelFour is added with MATCH_PARENT for both width and height.
		LinearLayout.LayoutParams params = new
				LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
		outer.panelContainer.addView(outer.panelFour, params);
		LivingOld.access$26700(outer, 4);
		outer.chatEnabled = false;
	}
}
