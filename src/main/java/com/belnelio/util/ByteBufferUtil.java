package com.belnelio.util;

import java.nio.ByteBuffer;

public final class ByteBufferUtil
{
	
	public static void putUnsignedShort(ByteBuffer buffer, int value)
	{
		// Only the low 16 bits are kept: 65535 writes FF FF, and 65536 writes 00 00.
		buffer.putShort((short) (value & 0xFFFF));
	}

	/**
	 * Reads at the absolute index, in the buffer's byte order, without moving its position.
	 */
	public static int getUnsignedShort(ByteBuffer buffer, int index)
	{
		return buffer.getShort(index) & 0xFFFF;
	}

	public static short getUnsignedByte(ByteBuffer buffer, int index)
	{
		return (short) (buffer.get(index) & 0xFF);
	}
	
}
