/*
 * Handler that reacts to any message by calling Living.postHideTasks. It does this only while the
 * bottom bar is still visible.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ControlsAutoHideHandler extends Handler {
	final Living living;

	ControlsAutoHideHandler(Living living) {
		this.living = living;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (living.bottomBar2.getVisibility() == View.VISIBLE) {
			Living.postHideTasks(living);
		}
	}
}
