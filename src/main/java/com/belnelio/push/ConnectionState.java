/*
 * Connection states the push service checks before connecting, reconnecting or retrying.
 */
package com.belnelio.push;

/**
 * 推送服务的连接状态
 * 
 */
public enum ConnectionState {
	NOCONNECT, CONNECTING, CONNECTED, CLOSE
}
