/*
 * Watches connectivity broadcasts and reconnects chat. It reads the NetworkInfo extra and logs
 * whether the network is connected. Only when it is connected and connectionState is UNCONNECTED
 * does it set the state to CONNECTING and call callbackStart on the application.
 */
package com.belnelio.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belnelio.BelneLioApplication;

final class NetworkChangeReceiver2 extends BroadcastReceiver {
	NetworkChangeReceiver2(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void onReceive(Context context, Intent intent) {
		NetworkInfo info = (NetworkInfo) intent
				.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		boolean isNetworkAvailable = false;
		if (info != null && info.isConnected()) {
			isNetworkAvailable = true;
		}
		livingOld.logger.info(new StringBuilder("Connectivity changed: connected=").append(isNetworkAvailable).toString());
		if (isNetworkAvailable
				&& livingOld.connectionState == ChatConnectionState.UNCONNECTED) {
			livingOld.logger.error("retry connect chat server");
			// Setting CONNECTING before the call means later broadcasts start no further retry
			// until the state is UNCONNECTED again.
			livingOld.connectionState = ChatConnectionState.CONNECTING;
			BelneLioApplication.getInstance().callbackStart();
		}
	}
}
