/*
 * Builds one packet carrying a JSON num value: a header of type 204, then one string field of type
 * 65.
 */
package com.belnelio.bean.tcp.message;

import com.belnelio.bean.tcp.frame.HeaderEncoder;
import com.belnelio.bean.tcp.frame.PacketParts;
import com.belnelio.bean.tcp.frame.StringFieldEncoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public final class NumPacketBuilder {
    public static byte[] buildNumPacket(final int lloop) {
        final JSONObject json = new JSONObject();
        try {
            json.put("num", lloop);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        final String num = json.toString();
        final byte[] stringdat = num.getBytes();
        // Body length counts the field's 3-byte prefix; for lloop 7, {"num":7} is 9 bytes, so
        // scturlen is 12 and the buffer 18.
        final int scturlen = stringdat.length + 3;
        final ByteBuffer buffer = ByteBuffer.allocate(scturlen + 6).order(ByteOrder.LITTLE_ENDIAN);
        final PacketParts packet = new PacketParts();
        packet.header = new HeaderEncoder();
        packet.body = new StringFieldEncoder();
        buffer.put(HeaderEncoder.encodeHeader(204, scturlen));
        buffer.put(StringFieldEncoder.encodeTyped((byte) 65, num));
        // The two puts fill the buffer exactly, so the whole backing array is the packet.
        return buffer.array();
    }
}
