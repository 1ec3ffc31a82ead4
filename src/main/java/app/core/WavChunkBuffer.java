/*
 * A byte array read front to back by the media parsers. position is the next byte to read and
 * limit the end of the valid data; multi-byte values are big-endian unless the method says
 * little-endian, and every read advances position past what it read.
 */
package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class WavChunkBuffer {
    /** The charset that strings are read in when none is given. */
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    public byte[] data;
    public int position;
    public int limit;
    /** The caption outputs, when this buffer holds a video stream's SEI messages for them. */
    public StreamListener[] outputs = new StreamListener[0];

    public WavChunkBuffer() {
        this.data = new byte[0];
    }

    public WavChunkBuffer(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public WavChunkBuffer(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public WavChunkBuffer(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
    }

    /** Makes the buffer hold at least limit bytes, from position 0, with limit as its end. */
    public final void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.position = 0;
        this.limit = limit;
    }

    public final int remaining() {
        return limit - position;
    }

    public final void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public final void setLimit(int limit) {
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException("limit " + limit + " outside 0.." + data.length);
        }
        this.limit = limit;
    }

    public final void skipBytes(int count) {
        setPosition(position + count);
    }

    public final void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public final byte readByte() {
        return data[position++];
    }

    public final int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public final int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public final int readUnsignedInt24() {
        return (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public final int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public final long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }

    /** Reads an unsigned int that must fit in an int; a larger value throws. */
    public final int readUnsignedIntToInt() {
        int value = readInt();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }

    public final long readLong() {
        return (readUnsignedInt() << 32) | readUnsignedInt();
    }

    /** Reads an unsigned long that must fit in a long; a larger value throws. */
    public final long readUnsignedLongToLong() {
        long value = readLong();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }

    public final int readLittleEndianInt() {
        return readUnsignedByte() | (readUnsignedByte() << 8) | (readUnsignedByte() << 16) | (readUnsignedByte() << 24);
    }

    public final long readLittleEndianUnsignedInt() {
        return readLittleEndianInt() & 0xFFFFFFFFL;
    }

    public final long readLittleEndianLong() {
        return readLittleEndianUnsignedInt() | (readLittleEndianUnsignedInt() << 32);
    }

    /**
     * Reads a value UTF-8 encoded in one to seven bytes: the first byte's leading ones give the
     * length and each further byte carries six bits after a 10 prefix. A malformed value throws
     * NumberFormatException and leaves position where it was.
     */
    public final long readUtf8EncodedLong() {
        int length = 0;
        long value = data[position];
        for (int j = 7; j >= 0; j--) {
            if ((value & (1 << j)) == 0) {
                if (j < 6) {
                    value &= (1 << j) - 1;
                    length = 7 - j;
                } else if (j == 7) {
                    length = 1;
                }
                break;
            }
        }
        if (length == 0) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + value);
        }
        for (int i = 1; i < length; i++) {
            int x = data[position + i];
            if ((x & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + value);
            }
            value = (value << 6) | (x & 0x3F);
        }
        position += length;
        return value;
    }

    public final String readString(int length) {
        return readString(length, DEFAULT_CHARSET);
    }

    public final String readString(int length, Charset charset) {
        String value = new String(data, position, length, charset);
        position += length;
        return value;
    }

    /** Reads UTF-8 up to a zero byte or the limit, and skips the zero byte; null at the limit. */
    public final String readNullTerminatedString() {
        if (position >= limit) {
            return null;
        }
        int end = position;
        while (end < limit && data[end] != 0) {
            end++;
        }
        String value = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = end < limit ? end + 1 : end;
        return value;
    }
}
