/*
 * Steps the owner's refreshLevel on this handler's looper: what 0 adds 200, what 1 subtracts 200,
 * and what 2 adds 2000 and reposts itself after 100 ms, so it repeats until those messages are
 * removed.
 */
package com.belnelio.view.pull;

import android.os.Handler;
import android.os.Message;

final class PullHandler extends Handler {
	final PullToRefreshView owner;

	PullHandler(PullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void handleMessage(Message msg) { 
		switch (msg.what) {
		case 0:
			owner.refreshLevel += 200;
			break;
		case 1:
			owner.refreshLevel -= 200;
			break;
		case 2:
			owner.refreshLevel += 2000;
			sendEmptyMessageDelayed(2, 100L);
			break;
		}
		// Wraps around, then applies the level to arrowDrawable: 99000 + 2000 = 101000 becomes 0,
		// and 100 - 200 = -100 becomes 100000.
		if (owner.refreshLevel > 100000)
			owner.refreshLevel = 0;
		if (owner.refreshLevel < 0)
			owner.refreshLevel = 100000;
		owner.arrowDrawable.setLevel(owner.refreshLevel);
	}

}
