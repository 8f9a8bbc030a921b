package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

final class PlayerStateHandler extends Handler {
	final Living living;

	PlayerStateHandler(Living living) {
		this.living = living;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Only codes 3 and 101 do anything; other messages are ignored.
		switch (msg.what) {
		case 3:
			living.startLoadingAnim();
			break;
		case 101:
			living.requestSwitchAnchor();
			break;
		default:
			break;
		}
	}
}
