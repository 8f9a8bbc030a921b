/*
 * Click handler that builds the chat target list and then calls LivingOld.access$27000 with the
 * EnlistHero class and 0; an exception from the first call is not caught.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.ui.challenge.EnlistHero;

final class EnlistHeroClickListener implements View.OnClickListener {
	final LivingOld outer;

	EnlistHeroClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		outer.buildChatTargetList();
		LivingOld.access$27000(outer, EnlistHero.class, 0);
	}
}
