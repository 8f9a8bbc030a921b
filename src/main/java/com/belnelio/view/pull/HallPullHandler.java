/*
 * Steps the owner's arrowLevel on this handler's looper: what 0 adds 200, what 1 subtracts 200,
 * and what 2 adds 2000 and reposts itself after 100 ms, so it keeps going until those messages are
 * removed.
 */
package com.belnelio.view.pull;

import android.os.Handler;
import android.os.Message;

final class HallPullHandler extends Handler {
	final HallPullToRefreshView owner;

	HallPullHandler(HallPullToRefreshView view) {
		owner = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.arrowLevel += 200;
			break;
		case 1:
			owner.arrowLevel -= 200;
			break;
		case 2:
			owner.arrowLevel += 2000;
			sendEmptyMessageDelayed(2, 100L);
			break;
		}
		// Wraps around, then applies the level to arrowDrawable: 99000 + 2000 = 101000 becomes 0,
		// and 100 - 200 = -100 becomes 100000.
		if (owner.arrowLevel > 100000)
			owner.arrowLevel = 0;
		if (owner.arrowLevel < 0)
			owner.arrowLevel = 100000;
		owner.arrowDrawable.setLevel(owner.arrowLevel);
	}

}
