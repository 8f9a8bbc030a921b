/*
 * Switches the activity's media mode on screen events: VIDEO_AUDIO when the screen turns on and
 * VIDEO when it turns off.
 */
package com.belnelio.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 屏幕唤醒状态监听
 */
final class ScreenStateReceiver extends BroadcastReceiver {
	final Living living;

	ScreenStateReceiver(Living living) {
		this.living = living;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Calling equals on the constant means a null action simply matches neither branch.
		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			Living.switchMode(living, MediaMode.VIDEO_AUDIO);
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			Living.switchMode(living, MediaMode.VIDEO);
		}
	}
}
