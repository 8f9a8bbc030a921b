/*
 * Encodes an outgoing message, which must be a byte array, by copying it into a buffer of exactly
 * its length.
 */
package com.belnelio.net.tcp;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public final class PacketEncoder extends ProtocolEncoderAdapter
{

    public PacketEncoder()
    {
    }

    public final void encode(IoSession session, Object message, ProtocolEncoderOutput out)
    {
        byte[] bytes = (byte[])message;
        IoBuffer buffer = IoBuffer.allocate(bytes.length);
        buffer.put(bytes);
        // Flipping moves the position back to zero, so the copied bytes are what gets written.
        buffer.flip();
        out.write(buffer);
    }
}
