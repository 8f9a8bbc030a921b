/*
 * Handler that dispatches on msg.what: 3 shows the playing indicator, 101 switches the anchor, and
 * any other value is ignored.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

final class LivingOldHandler extends Handler {
	final LivingOld outer;

	LivingOldHandler(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			outer.showPlayingIndicator();
			break;
		case 101:// 主播切换的时候
			outer.switchAnchor();
			break;
		default:
			break;
		}
	}
}
