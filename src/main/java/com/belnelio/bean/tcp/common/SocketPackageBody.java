/*
 * Builds and parses one body item laid out as a key byte, a two-byte length, then that many text
 * bytes. Encoding fills a little-endian buffer of exactly that size; decoding reads the same
 * layout from index 0.
 */
package com.belnelio.bean.tcp.common;

import com.belnelio.util.ByteBufferUtil;
import com.belnelio.util.CommonUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SocketPackageBody {

	public ByteBuffer encodePacketBody(Byte jsonkey, String jsonstr) {
		byte[] jsonBytes = jsonstr.getBytes();
		// The key byte plus two length bytes add 3; for example, "{}" gives a 5-byte buffer.
		int len = 3 + jsonBytes.length;
		ByteBuffer buffer = ByteBuffer.allocate(len);
		buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);

		buffer.put(jsonkey);
		ByteBufferUtil.putUnsignedShort(buffer, jsonBytes.length);
		buffer.put(jsonBytes);

		// Flipping lets the caller read from 0 up to the written length.
		buffer.flip();

		return buffer;
	}

	public static SocketPackageBodyItem decodePackageBodyItem(ByteBuffer itemBuffer) {
		SocketPackageBodyItem bodyItem = new SocketPackageBodyItem();
		bodyItem.jsonKey = ByteBufferUtil.getUnsignedByte(itemBuffer, 0);
		bodyItem.jsonLen = ByteBufferUtil.getUnsignedShort(itemBuffer, 1);
		// A declared length larger than the bytes present is cut down: with limit 10 and a stated
		// length of 20, only 7 bytes are read.
		int available = Math.max(itemBuffer.limit() - 3, 0);
		if (bodyItem.jsonLen > available) {
			bodyItem.jsonLen = available;
		}

		if (bodyItem.jsonLen > 0) {
			itemBuffer.position(3);
			byte[] jsonValue = new byte[bodyItem.jsonLen];
			itemBuffer.get(jsonValue, 0, bodyItem.jsonLen);

			char[] bodyStr = CommonUtils.decodeUtf8Chars(jsonValue);
			bodyItem.jsonString = new String(bodyStr);
			bodyItem.jsonString = bodyItem.jsonString.replace("\0", "");
		} else {
			bodyItem.jsonString = "";
		}
		return bodyItem;
	}

	public static class SocketPackageBodyItem {
		public short jsonKey;
		public int jsonLen;
		public String jsonString;
	}
}
