/*
 * Encodes a string as a typed field: one type byte, a two-byte length, then the string's bytes.
 */
package com.belnelio.bean.tcp.frame;

import com.belnelio.util.ByteBufferUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StringFieldEncoder {
    public static ByteBuffer encodeTyped(final Byte type, final String value) {
        // Default charset, so the length counts bytes, not characters; "ab" gives a five-byte
        // buffer.
        final byte[] valueBytes = value.getBytes();
        final ByteBuffer buf = ByteBuffer.allocate(valueBytes.length + 3).order(ByteOrder.LITTLE_ENDIAN);
        buf.put(type.byteValue());
        ByteBufferUtil.putUnsignedShort(buf, valueBytes.length);
        buf.put(valueBytes);
        buf.flip();
        return buf;
    }
}
