/*
 * Click handler that shows panelThree alone in panelContainer, calls LivingOld.access$26700 with
 * 3, disables chat, requests the user bag and clears storeTab2.
 */
package com.belnelio.ui.live;

import android.view.View;

final class PanelThreeClickListener implements View.OnClickListener {
	final LivingOld outer;

	PanelThreeClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		outer.panelContainer.removeAllViews();
		outer.panelContainer.addView(outer.panelThree);
		LivingOld.access$26700(outer, 3);
		outer.chatEnabled = false;
		outer.requestUserBag();
		outer.storeTab2 = false;
		// Only when a poster is set is fightCardView shown and new field listeners attached; these
		// replace any listeners set by earlier clicks.
		if (outer.poster != null) {
			outer.fightCardView.setVisibility(View.VISIBLE);
			outer.introduceCardView
					.setOnClickListener(new FieldAcceptClickListener(this));
			outer.userInfoTab
					.setOnClickListener(new FieldRetryClickListener(this));
		}
	}
}
