/*
 * Builds the login frame that is sent right after the handshake text. The Register's push sign,
 * platform, uid and timestamp go into a JSON object, which is written as a typed string field
 * behind a header with code 701. A null Register gives null, and PushIoHandler then sends nothing.
 */
package com.belnelio.push;

import com.belnelio.bean.http.Register;
import com.belnelio.bean.tcp.frame.HeaderEncoder;
import com.belnelio.bean.tcp.frame.PacketParts;
import com.belnelio.bean.tcp.frame.StringFieldEncoder;
import com.belnelio.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证包构建者
 * 
 */
public final class LoginPacket {

	public static byte[] buildLoginPacket(Register register) {

		if (register == null) {
			return null;
		}

		JSONObject json = new JSONObject();
		// A JSONException here is only printed, and the packet is still built from whatever keys
		// were put.
		try {
			json.put("sign", register.getPush_sign());
			json.put("plat", register.getPush_plat());
			json.put("uid", register.getUid());
			json.put("timestamp", register.getPush_timestamp());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The body length is the JSON's byte count in the platform default charset plus 3, and the
		// buffer adds 6 header bytes. If the encoders write more than these sizes, put throws
		// BufferOverflowException.
		int length = 3 + json.toString().getBytes().length;
		// build login message
		ByteBuffer buffer = ByteBuffer.allocate(6 + length).order(
				ByteOrder.LITTLE_ENDIAN);

		PacketParts parts = new PacketParts();
		parts.header = new HeaderEncoder();
		parts.body = new StringFieldEncoder();

		/* put message header */
		buffer.put(HeaderEncoder.encodeHeader(701,
				length));

		/* put message body */
		buffer.put(StringFieldEncoder.encodeTyped((byte) 65, json.toString()));

		byte[] loginBytes = buffer.array();

		Logger.getInstance().debug("login: " + loginBytes.length + " bytes");

		return loginBytes;
	}

}
