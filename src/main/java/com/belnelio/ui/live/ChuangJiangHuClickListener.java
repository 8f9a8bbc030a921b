/*
 * Click handler that builds the chat target list, logging any exception instead of letting it
 * escape, and then calls LivingOld.access$27000 with the ChuangJiangHu class and 22.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.ui.challenge.ChuangJiangHu;

final class ChuangJiangHuClickListener implements View.OnClickListener {
	final LivingOld outer;

	ChuangJiangHuClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		try {
			outer.buildChatTargetList();
		} catch (Exception ex) {
			outer.logger.error("mCardFightLevelup:" + ex);
		}
		LivingOld.access$27000(outer, ChuangJiangHu.class, 22);
	}
}
