/*
 * Click handler that calls LivingOld.access$13900, hides the default panel and makes morePanelView
 * the only child of the content frame.
 */
package com.belnelio.ui.live;

import android.view.View;

final class ActionPanelClickListener implements View.OnClickListener {
	final LivingOld outer;

	ActionPanelClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		LivingOld.access$13900(outer);
		outer.defaultPanel.setVisibility(View.GONE);
		outer.contentFrame.removeAllViews();
		outer.contentFrame.addView(outer.morePanelView);
	}
}
