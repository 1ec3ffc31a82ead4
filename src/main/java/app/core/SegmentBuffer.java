/*
 * A growable byte buffer kept as a ring of 8 KiB segments: bytes are written at the tail, and
 * size counts what has been written and not yet read. A writer may take the tail segment and
 * fill it directly, then advance its limit and size itself.
 */
package app.core;

import java.nio.charset.Charset;

public final class SegmentBuffer {
    public BufferSegment head;
    public long size;

    /** The tail segment, with room for at least minCapacity more bytes. */
    public BufferSegment writableSegment(int minCapacity) {
        if (minCapacity < 1 || minCapacity > 8192) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (this.head == null) {
            BufferSegment segment = new BufferSegment();
            segment.next = segment;
            segment.prev = segment;
            this.head = segment;
            return segment;
        }
        BufferSegment tail = this.head.prev;
        if (tail.limit + minCapacity > 8192 || !tail.owner) {
            BufferSegment segment = new BufferSegment();
            tail.insertAfter(segment);
            tail = segment;
        }
        return tail;
    }

    public SegmentBuffer writeByte(int b) {
        BufferSegment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        this.size++;
        return this;
    }

    /** Reads byteCount bytes from the front as text in the charset. */
    public String readString(long byteCount, Charset charset) {
        if (byteCount < 0 || byteCount > this.size || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        byte[] bytes = new byte[(int) byteCount];
        int offset = 0;
        while (offset < bytes.length) {
            BufferSegment segment = this.head;
            int count = Math.min(bytes.length - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, bytes, offset, count);
            offset += count;
            segment.pos += count;
            if (segment.pos == segment.limit) {
                this.head = segment.pop();
            }
        }
        this.size -= byteCount;
        return new String(bytes, charset);
    }
}
