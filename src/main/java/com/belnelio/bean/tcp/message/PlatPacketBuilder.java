/*
 * Builds one packet of header type 1 holding two string fields: the given sginid as type 65, then
 * the JSON {"plat":"Android"} as type 66.
 */
package com.belnelio.bean.tcp.message;

import com.belnelio.bean.tcp.frame.HeaderEncoder;
import com.belnelio.bean.tcp.frame.PacketParts;
import com.belnelio.bean.tcp.frame.StringFieldEncoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlatPacketBuilder {
    public static byte[] buildPlatPacket(final String sginid) {
        // Uses the same default charset as encodeTyped, so this count matches the bytes written
        // later; a null sginid throws here.
        final byte[] faceidarr = sginid.getBytes();
        final JSONObject json = new JSONObject();
        try {
            json.put("plat", "Android");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        final String plat = json.toString();
        final byte[] platarr = plat.getBytes();
        // Each field adds a 3-byte prefix, hence +6; for sginid "abc", 3 + 18 + 6 gives 27, and
        // the buffer 33.
        final int scturlen = faceidarr.length + platarr.length + 6;
        final ByteBuffer buffer = ByteBuffer.allocate(scturlen + 6).order(ByteOrder.LITTLE_ENDIAN);
        final PacketParts packet = new PacketParts();
        packet.header = new HeaderEncoder();
        packet.body = new StringFieldEncoder();
        buffer.put(HeaderEncoder.encodeHeader(1, scturlen));
        buffer.put(StringFieldEncoder.encodeTyped((byte) 65, sginid));
        buffer.put(StringFieldEncoder.encodeTyped((byte) 66, plat));
        return buffer.array();
    }
}
