package org.apache.mina.util.byteaccess;

import java.nio.ByteOrder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * A group of methods that write to a random access byte container akin to a {@link IoBuffer}.
 * 
 */
public interface IoAbsoluteWriter
{
    /** Returns the index of the first byte held by this container. */
    public int first();

    /** Returns the index of the last byte held by this container. */
    public int last();

    /**
     * The byte order this container uses for the multi-byte putters below.
     */
    public ByteOrder order();

    /**
     * Writes the specified byte at the specified offset.
     *
     * @param offset the position to write at
     * @param b the byte to write
     */
    public void put( int offset, byte b );

    /**
     * Writes the data of the specified buffer starting at the specified offset.
     *
     * @param offset the position to write at
     * @param buf the buffer whose data is written
     */
    public void put( int offset, IoBuffer buf );

    /**
     * Writes value as four bytes starting at offset, laid out according to order().
     */
    public void putInt(int offset, int value);

    public void putFloat(int offset, float value);

    /**
     * Writes value as eight bytes starting at offset.
     */
    public void putDouble(int offset, double value);

    public void putLong(int offset, long value);

    public void putShort(int offset, short value);

    public void putChar(int offset, char value);
}
