package com.belnelio.net.tcp;

import com.belnelio.bean.tcp.common.SocketPackageBody;
import com.belnelio.bean.tcp.common.SocketPackageHead;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.json.JSONObject;

/**
 * Reads the frames PacketEncoder's senders write: a 6-byte little-endian head (msgId, body length,
 * 43234) and body items (key, length, text). Hands on the JSONObject of each frame's 0x41 item;
 * a frame not yet whole waits for the next read.
 */
public final class PacketDecoder extends CumulativeProtocolDecoder
{

    public PacketDecoder()
    {
    }

    protected final boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out)
        throws Exception
    {
        if (in.remaining() < 6)
        {
            return false;
        }
        ByteBuffer frame = in.buf().slice().order(ByteOrder.LITTLE_ENDIAN);
        int end = 6 + SocketPackageHead.decodePackageHead(frame).bodyLenth;
        if (in.remaining() < end)
        {
            return false;
        }
        in.skip(end);
        frame.limit(end);
        for (int offset = 6; offset + 3 <= end; )
        {
            frame.position(offset);
            SocketPackageBody.SocketPackageBodyItem item =
                    SocketPackageBody.decodePackageBodyItem(frame.slice().order(ByteOrder.LITTLE_ENDIAN));
            offset += 3 + item.jsonLen;
            if (item.jsonKey == 0x41)
            {
                out.write(new JSONObject(item.jsonString));
            }
        }
        return true;
    }
}
