package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

final class LivingHandler2 extends Handler {
	final Living outer;

	LivingHandler2(Living outer) {
		this.outer = outer;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Only codes 3 and 101 do anything; other messages are ignored.
		switch (msg.what) {
		case 3:
			outer.startLoadingAnim();
			break;
		case 101:
			outer.requestSwitchAnchor();
			break;
		default:
			break;
		}
	}
}
