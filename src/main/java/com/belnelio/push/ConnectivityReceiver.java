/*
 * Reacts to network changes on behalf of a PushService by reading the network info extra from the
 * broadcast. When the network comes back while the service is NOCONNECT, it reconnects. When the
 * network drops while CONNECTED, it sends one keep-alive packet.
 */
package com.belnelio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ConnectivityReceiver extends BroadcastReceiver {
	final PushService service;

	ConnectivityReceiver(PushService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		NetworkInfo networkInfo = intent
				.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		boolean connected = networkInfo != null && networkInfo.isConnected();

		service.logger.info("Connectivity changed: connected=" + connected);

		if (connected && service.state == ConnectionState.NOCONNECT) {
			// Passing true lets reconnect go ahead without its NOCONNECT or CLOSE check.
			service.reconnect(true);
		} else if (!connected && service.state == ConnectionState.CONNECTED) {
			// 断网时发送一条KeepAlive
			byte[] message = KeepAlivePacket.buildKeepAlivePacket();
			service.sendMessage(message);
		}

	}

}
