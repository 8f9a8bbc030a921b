package com.belnelio.net.tcp;

import static org.junit.Assert.*;

import com.belnelio.bean.tcp.message.NumPacketBuilder;
import com.belnelio.bean.tcp.message.PlatPacketBuilder;

import java.util.Queue;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.AbstractProtocolDecoderOutput;
import org.apache.mina.filter.codec.AbstractProtocolEncoderOutput;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Frames written by the app's own builders come back out of PacketDecoder as their 0x41 JSON. */
@RunWith(RobolectricTestRunner.class)
public class PacketDecoderTest {

	@Test
	public void framesInOneReadOrSplitComeBackAsTheirJson() throws Exception {
		// a one-item frame, then a frame with a second item (0x42) that is not handed on
		byte[] first = encode(NumPacketBuilder.buildNumPacket(60));
		byte[] second = encode(PlatPacketBuilder.buildPlatPacket("{\"cmd\":\"S_CLOSE\",\"ecode\":200}"));
		byte[] stream = new byte[first.length + second.length];
		System.arraycopy(first, 0, stream, 0, first.length);
		System.arraycopy(second, 0, stream, first.length, second.length);
		// one read; cut inside the first head; cut inside the first body
		for (int cut : new int[] {stream.length, 4, 10}) {
			Queue<Object> got = decode(stream, cut);
			assertEquals(60, ((JSONObject) got.poll()).getInt("num"));
			JSONObject close = (JSONObject) got.poll();
			assertEquals("S_CLOSE", close.getString("cmd"));
			assertEquals(200, close.getInt("ecode"));
			assertTrue(got.isEmpty());
		}
	}

	private static byte[] encode(byte[] packet) throws Exception {
		AbstractProtocolEncoderOutput out = new AbstractProtocolEncoderOutput() {
			public WriteFuture flush() {
				return null;
			}
		};
		new PacketEncoder().encode(new DummySession(), packet, out);
		IoBuffer buffer = (IoBuffer) out.getMessageQueue().poll();
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		return bytes;
	}

	private static Queue<Object> decode(byte[] stream, int cut) throws Exception {
		PacketDecoder decoder = new PacketDecoder();
		// the dummy session claims no fragmentation; keep the leftover bytes as on a socket
		decoder.setTransportMetadataFragmentation(false);
		IoSession session = new DummySession();
		AbstractProtocolDecoderOutput out = new AbstractProtocolDecoderOutput() {
			public void flush(IoFilter.NextFilter nextFilter, IoSession s) {
			}
		};
		decoder.decode(session, IoBuffer.wrap(stream, 0, cut), out);
		decoder.decode(session, IoBuffer.wrap(stream, cut, stream.length - cut), out);
		return out.getMessageQueue();
	}
}
