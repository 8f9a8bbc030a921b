package com.belnelio.ui.live;

/**
 * CONNECTING is declared last, so ordinal order is not connection order.
 */
public enum ConnectionState {
	UNCONNECTED, // 未连接
	CONNECTED, // 已经连接
	CONNECTING // 正在连接
}
