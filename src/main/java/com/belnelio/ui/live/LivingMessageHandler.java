/*
 * Handler for LivingOld. Message 0 carries a uid string in obj and reloads room data through
 * getInitData(uid); other message codes are ignored.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

final class LivingMessageHandler extends Handler {
	LivingMessageHandler(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String uid = (String) msg.obj;
			livingOld.getInitData(uid);
			break;
		}
	}
}
