/*
 * Adapts a ByteBuffer to several reader interfaces: sequential byte and unsigned reads, skipping,
 * handing out the buffer rewound, and feeding digests. Mode 1 forces big-endian order, and any
 * other mode keeps the buffer's order. The no-arg constructor allocates 8 bytes, exactly the room
 * updateDigest needs for one long.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

import com.bumptech.glide.load.data.DataRewinder;

public final class ByteBufferReader implements ResultSource, Digestible, Hashable, DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferReader(int mode, ByteBuffer buffer) {
        switch (mode) {
            case 1:
                this.buffer = buffer;
                buffer.order(ByteOrder.BIG_ENDIAN);
                break;
            default:
                this.buffer = buffer;
        }
    }

    public ByteBufferReader() {
        buffer = ByteBuffer.allocate(8);
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void updateDigest(byte[] bytes, Object input, MessageDigest digest) {
        Long obj = (Long) input;
        digest.update(bytes);
        // The lock keeps the rewind and putLong of concurrent callers from interleaving. The whole
        // backing array is digested, not just the 8 bytes written.
        synchronized (this.buffer) {
            ((Buffer) this.buffer).position(0);

            digest.update(this.buffer.putLong(obj).array());

        }
    }

    @Override
    public int read(int len, byte[] data) {
        int iMin = Math.min(len, this.buffer.remaining());
        // Returns -1 both when nothing remains and when len is 0; for example, len 10 with 4 bytes
        // left copies 4 and returns 4.
        if (iMin == 0) {
            return -1;
        }
        this.buffer.get(data, 0, iMin);
        return iMin;
    }

    @Override
    public short readUnsignedByte() throws EndOfDataException {
        if (this.buffer.remaining() < 1) {

            throw new EndOfDataException();
        }
        return (short) (this.buffer.get() & 255);
    }

    @Override
    public int readUnsignedShort() throws EndOfDataException {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public Object rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    @Override
    public long skip(long offset) {
        int positionMin = (int) Math.min(this.buffer.remaining(), offset);
        ((Buffer) this.buffer).position(this.buffer.position() + positionMin);
        return positionMin;
    }


}
