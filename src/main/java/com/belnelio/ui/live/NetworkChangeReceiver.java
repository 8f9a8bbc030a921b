/*
 * Broadcast receiver for connectivity changes. When the network comes up while the chat connection
 * state is UNCONNECTED, it sets the state to CONNECTING and asks the application to start its
 * callback connection.
 */
package com.belnelio.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.belnelio.BelneLioApplication;

final class NetworkChangeReceiver extends BroadcastReceiver {
	final Living living;

	NetworkChangeReceiver(Living living) {
		this.living = living;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A missing networkInfo extra counts as disconnected.
		NetworkInfo nwi = (NetworkInfo) intent.getParcelableExtra("networkInfo");
		boolean connected = nwi != null && nwi.isConnected();
		living.logger.info("Connectivity changed: connected=" + connected);
		if (connected) {
			if (living.connState == ConnectionState.UNCONNECTED) {
				living.logger.error("retry connect chat server");
				// Setting CONNECTING first means later broadcasts skip the UNCONNECTED check, so
				// only one retry starts.
				living.connState = ConnectionState.CONNECTING;
				BelneLioApplication.getInstance().callbackStart();
			}
		}
	}
}
