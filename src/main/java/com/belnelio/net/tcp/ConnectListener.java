/*
 * Callback that is told when a room connection is reported up or down.
 */
package com.belnelio.net.tcp;

public interface ConnectListener {
	public void onConnectChanged(boolean connected);
}
