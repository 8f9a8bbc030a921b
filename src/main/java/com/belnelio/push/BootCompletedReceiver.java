/*
 * Starts the push service with a START intent whenever this receiver gets a broadcast, whatever
 * its action.
 */
package com.belnelio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PushService.start4(context);
	}
}
