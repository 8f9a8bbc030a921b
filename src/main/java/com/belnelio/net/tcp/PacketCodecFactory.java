/*
 * Supplies the MINA codec filter with its decoder and encoder. Each call returns new instances, so
 * no decoder or encoder state is shared between calls.
 */
package com.belnelio.net.tcp;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public final class PacketCodecFactory
    implements ProtocolCodecFactory
{

    public PacketCodecFactory()
    {
    }

    public final ProtocolDecoder getDecoder(IoSession session)
    {
        return new PacketDecoder();
    }

    public final ProtocolEncoder getEncoder(IoSession session)
    {
        return new PacketEncoder();
    }
}
