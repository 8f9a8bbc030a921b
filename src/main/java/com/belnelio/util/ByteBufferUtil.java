package com.belnelio.util;

import java.nio.ByteBuffer;

public final class ByteBufferUtil
{
	
	public static void putUnsignedShort(ByteBuffer buffer, int value)
	{
		// Only the low 16 bits are kept: 65535 writes FF FF, and 65536 writes 00 00.
		buffer.putShort((short) (value & 0xFFFF));
	}
	
}
