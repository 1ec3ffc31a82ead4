/*
 * Reads a byte array bit by bit, most significant bit first, up to a limit in bytes. pos is the
 * byte and bitOffset the bit within it; the parsers read strictly in field order, and the
 * repacker in AppUtils5 writes through buffer at the same position.
 */
package app.core;

public final class BitReader {
    public byte[] buffer;
    public int pos;
    public int bitOffset;
    public int limit;

    public BitReader(int limit, byte[] data) {
        reset(limit, data);
    }

    public void reset(int limit, byte[] data) {
        this.buffer = data;
        this.pos = 0;
        this.bitOffset = 0;
        this.limit = limit;
    }

    public int bitsRemaining() {
        return (this.limit - this.pos) * 8 - this.bitOffset;
    }

    public int bitPosition() {
        return this.pos * 8 + this.bitOffset;
    }

    /** The byte position; the reader must be byte aligned. */
    public int getBytePosition() {
        if (this.bitOffset != 0) {
            throw new IllegalStateException();
        }
        return this.pos;
    }

    /** Moves to the given position in bits. */
    public void setPosition(int position) {
        this.pos = position / 8;
        this.bitOffset = position - this.pos * 8;
        checkOffset();
    }

    public void skipBit() {
        if (++this.bitOffset == 8) {
            this.bitOffset = 0;
            this.pos++;
        }
        checkOffset();
    }

    public void skipBits(int count) {
        int bytes = count / 8;
        this.pos += bytes;
        this.bitOffset += count - bytes * 8;
        if (this.bitOffset > 7) {
            this.pos++;
            this.bitOffset -= 8;
        }
        checkOffset();
    }

    public boolean readFlag() {
        boolean set = (this.buffer[this.pos] & (0x80 >> this.bitOffset)) != 0;
        skipBit();
        return set;
    }

    /** Reads count bits, at most 32, as an unsigned value. */
    public int readBits(int count) {
        if (count == 0) {
            return 0;
        }
        this.bitOffset += count;
        int value = 0;
        while (this.bitOffset > 8) {
            this.bitOffset -= 8;
            value |= (this.buffer[this.pos++] & 0xFF) << this.bitOffset;
        }
        value |= (this.buffer[this.pos] & 0xFF) >> (8 - this.bitOffset);
        value &= -1 >>> (32 - count);
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            this.pos++;
        }
        checkOffset();
        return value;
    }

    /** Skips whole bytes; the reader must be byte aligned. */
    public void skipBytes(int count) {
        if (this.bitOffset != 0) {
            throw new IllegalStateException();
        }
        this.pos += count;
        checkOffset();
    }

    /** Copies length bytes into out; the reader must be byte aligned. */
    public void readBytes(int length, byte[] out) {
        if (this.bitOffset != 0) {
            throw new IllegalStateException();
        }
        System.arraycopy(this.buffer, this.pos, out, 0, length);
        this.pos += length;
        checkOffset();
    }

    /** Fails when the position lies outside the data. */
    public void checkOffset() {
        if (this.pos < 0 || (this.pos >= this.limit && !(this.pos == this.limit && this.bitOffset == 0))) {
            throw new IllegalStateException("position " + this.pos + ":" + this.bitOffset + " past limit " + this.limit);
        }
    }
}
