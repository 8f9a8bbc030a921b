package org.apache.mina.util.byteaccess;

import java.nio.ByteOrder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * A group of methods that read from a random access byte container akin to an {@link IoBuffer}.
 */
public interface IoAbsoluteReader
{
    /** Returns the index of the first byte held by this container. */
    public int first();

    /** Returns the index of the last byte held by this container. */
    public int last();
    
    /**
     * Gets the length of the specified portion of the data.
     * 
     * @return the length of the specified portion.
     */
    public int length();
    
    /**
     * The byte order this container uses for the multi-byte getters below, such as getInt and
     * getLong.
     */
    public ByteOrder order();
    
    /**
     * Gets a view of a specified portion of the data.
     * @param index the index of the first byte in the specified portion.
     * @param length the length of the specified portion.
     * @return the view of the specified portion.
     */
    public ByteArray slice( int index, int length );

    /**
     * Get one byte from the specified position.
     *
     * @param index The position to get at
     * @return the contents at position
     */
    public byte get(int index);

    /**
     * Get a range of bytes into a buffer.
     *
     * @param index The position to get from
     * @param dest The destination to place the data into
     */
    public void get(int index, IoBuffer dest);

    /**
     * Reads a four-byte int starting at index. The bytes are combined according to order().
     */
    public int getInt(int index);

    /**
     * Like getInt, reads four bytes at index, but returns them as a float.
     */
    public float getFloat(int index);

    public double getDouble(int index);

    /**
     * Reads eight bytes starting at index.
     */
    public long getLong(int index);

    public short getShort(int index);

    public char getChar(int index);
}
