/*
 * Builds the six-byte keep-alive frame. It is a little-endian buffer holding only the header
 * encoded with code 702 and a body length of zero, and PushService and ConnectivityReceiver send
 * it as is.
 */
package com.belnelio.push;

import com.belnelio.bean.tcp.frame.HeaderEncoder;
import com.belnelio.bean.tcp.frame.PacketParts;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 心跳包构建者
 * 
 */
public final class KeepAlivePacket {

	public static byte[] buildKeepAlivePacket() {
		// build keep alive message
		ByteBuffer buffer = ByteBuffer.allocate(6).order(
				ByteOrder.LITTLE_ENDIAN);

		PacketParts parts = new PacketParts();
		parts.header = new HeaderEncoder();

		/* put message header */
		buffer.put(HeaderEncoder.encodeHeader(702, 0));

		return buffer.array();
	}

}
