/*
 * Builds a six-byte packet header: type, length, then a fixed value, in a little-endian buffer.
 */
package com.belnelio.bean.tcp.frame;

import com.belnelio.util.ByteBufferUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class HeaderEncoder {
    public static ByteBuffer encodeHeader(final int ty, final int len) {
        final ByteBuffer buf = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        ByteBufferUtil.putUnsignedShort(buf, ty);
        ByteBufferUtil.putUnsignedShort(buf, len);
        ByteBufferUtil.putUnsignedShort(buf, 43234);
        // flip sets the limit to 6 and position to 0, so a caller's put copies all six bytes
        // instead of none.
        buf.flip();
        return buf;
    }
}
