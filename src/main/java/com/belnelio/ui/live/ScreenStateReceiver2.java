/*
 * Switches the media mode with the screen. A screen-on broadcast calls changeAspectRatio with
 * VIDEO_AUDIO, a screen-off broadcast calls it with VIDEO, and other actions are ignored.
 */
package com.belnelio.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver2 extends BroadcastReceiver {
	ScreenStateReceiver2(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			livingOld.changeAspectRatio(MediaMode.VIDEO_AUDIO);
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			livingOld.changeAspectRatio(MediaMode.VIDEO);
		}
	}
}
