/*
 * Encodes and decodes a six-byte header made of three unsigned shorts: message id, body length and
 * a constant marker. Encoding writes them into a little-endian buffer and flips it, and decoding
 * reads them back from offsets 0, 2 and 4.
 */
package com.belnelio.bean.tcp.common;

import com.belnelio.util.ByteBufferUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SocketPackageHead {

	public    int msgID;
	public    int bodyLenth;
	public    int fixedCode; // 固定43234

	public ByteBuffer encodePackageHead(int msgid, int bodylenth) {
		ByteBuffer buffer = ByteBuffer.allocate(6);
		buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);

		ByteBufferUtil.putUnsignedShort(buffer, msgid);
		ByteBufferUtil.putUnsignedShort(buffer, bodylenth);
		// The marker is always written as this constant, whatever fixedCode holds.
		ByteBufferUtil.putUnsignedShort(buffer, 43234);

		buffer.flip();

		return buffer;
	}

	public static SocketPackageHead decodePackageHead(ByteBuffer buffer) {
		SocketPackageHead head = new SocketPackageHead();

		head.msgID = ByteBufferUtil.getUnsignedShort(buffer, 0);
		head.bodyLenth = ByteBufferUtil.getUnsignedShort(buffer, 2);
		head.fixedCode = ByteBufferUtil.getUnsignedShort(buffer, 4);

		return head;
	}

}
