/*
 * Builds the push-token packet: the register's push fields become a JSON object, framed by a
 * SocketPackageHead header under MSG_ID and a SocketPackageBody body, all in one little-endian
 * byte array; a null register yields null.
 */
package com.belnelio.push;

import com.belnelio.bean.http.Register;
import com.belnelio.bean.tcp.common.SocketPackage;
import com.belnelio.bean.tcp.common.SocketPackageBody;
import com.belnelio.bean.tcp.common.SocketPackageHead;
import com.belnelio.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTokenPacket {

	public static final int MSG_ID = 701;
	
	private static final int PACKAGE_HEADER_LENGTH = 6;
	
	/**
	 * 生成登陆消息包
	 * 
	 * @param register
	 * @return
	 */
	public static byte[] encodeTokenPacket(Register register) {
		byte[] body = null;
		if (register == null) {
			
		} else {

			JSONObject jObj = new JSONObject();
			try {
				jObj.put("sign", register.getPush_sign());
				jObj.put("plat", register.getPush_plat());
				jObj.put("uid", register.getUid());
				jObj.put("timestamp", register.getPush_timestamp());
			} catch (JSONException e) {
				// A failed put is only printed, so encoding still goes on with the fields already
				// added.
				e.printStackTrace();
			}

			// For example, 40 JSON bytes give 43 here and a 49-byte buffer; the count uses the
			// platform default charset.
			int  messageLength = 1 + 2 + jObj.toString()
					.getBytes().length;

			ByteBuffer buffer = ByteBuffer.allocate(PACKAGE_HEADER_LENGTH + messageLength);
			buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
			
			SocketPackage socketPackage = new SocketPackage();
			socketPackage.packageHead = new SocketPackageHead();
			socketPackage.packageBody = new SocketPackageBody();
			
			ByteBuffer header = socketPackage.packageHead.encodePackageHead(MSG_ID, messageLength);
			// If header and content together exceed the allocation, put throws
			// BufferOverflowException.
			buffer.put(header);

			ByteBuffer content = socketPackage.packageBody.encodePacketBody((byte) 65, jObj.toString());
			buffer.put(content);
			
			// array() returns the whole backing array, so any bytes left unwritten stay zero.
			body = buffer.array();
			
			Logger.getInstance().debug("login packet length: " + body.length);
		}
		return body;
	}
}
