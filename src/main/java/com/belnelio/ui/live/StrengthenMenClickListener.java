/*
 * Click handler that calls LivingOld.access$27000 with the StrengthenMenActivity class and 109,
 * without building the chat target list first.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.ui.challenge.StrengthenMenActivity;

final class StrengthenMenClickListener implements View.OnClickListener {
	final LivingOld outer;

	StrengthenMenClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		LivingOld.access$27000(outer,
				StrengthenMenActivity.class, 109);
	}
}
