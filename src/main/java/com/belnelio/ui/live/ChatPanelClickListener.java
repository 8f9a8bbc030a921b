/*
 * Click handler that calls LivingOld.access$13900, hides the default panel and makes chatPanel the
 * only child of the content frame.
 */
package com.belnelio.ui.live;

import android.view.View;

final class ChatPanelClickListener implements View.OnClickListener {
	final LivingOld outer;

	ChatPanelClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		LivingOld.access$13900(outer);
		outer.defaultPanel.setVisibility(View.GONE);
		outer.contentFrame.removeAllViews();
		outer.contentFrame.addView(outer.chatPanel);
	}
}
