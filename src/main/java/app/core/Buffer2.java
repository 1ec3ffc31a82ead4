/*
 * A growable byte queue held in a ring of 8192-byte BufferSegments: writes append at the tail and
 * reads consume from head. size counts the unread bytes. Text is written as UTF-8.
 */
package app.core;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Each write first asks writableSegment for a tail with room, then copies into it and raises size;
 * each read takes bytes from the head segment only and pops it once emptied, so a read can return
 * fewer bytes than asked. writeChunk and readString loop over read until they have all they need,
 * and the UTF-8 writers go through writeByte one byte at a time.
 */
public final class Buffer2 {
    public BufferSegment head;
    public long size;

    /** The tail segment with room for at least minimum bytes, adding one when needed. */
    public BufferSegment writableSegment(int minimum) {
        // An empty buffer gets a first segment linked to itself both ways, so head.prev is the
        // tail from the start.
        if (this.head == null) {
            BufferSegment segment = new BufferSegment();
            segment.next = segment;
            segment.prev = segment;
            this.head = segment;
            return segment;
        }
        BufferSegment tail = this.head.prev;
        // A new segment is added when the tail lacks room or tail.owner is false; e.g. limit 8190
        // with minimum 4 gives 8194 > 8192.
        if (tail.limit + minimum > 8192 || !tail.owner) {
            BufferSegment segment = new BufferSegment();
            tail.insertAfter(segment);
            return segment;
        }
        return tail;
    }

    public Buffer2 writeByte(int b) {
        BufferSegment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        this.size++;
        return this;
    }

    public Buffer2 write(byte[] source, int offset, int byteCount) {
        int end = offset + byteCount;
        while (offset < end) {
            BufferSegment tail = writableSegment(1);
            // Only what fits in the tail is copied per pass; 10000 bytes into an empty buffer go
            // as 8192, then 1808 into a fresh segment.
            int toCopy = Math.min(end - offset, 8192 - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            tail.limit += toCopy;
            offset += toCopy;
            this.size += toCopy;
        }
        return this;
    }

    /** Appends all remaining bytes of src and returns how many that was. */
    public int write(ByteBuffer src) {
        int count = src.remaining();
        byte[] bytes = new byte[count];
        src.get(bytes);
        write(bytes, 0, count);
        return count;
    }

    /** Moves byteCount bytes from the head of source to the end of this buffer. */
    public void writeChunk(long byteCount, Buffer2 source) {
        // The check runs before anything moves, so a bad count leaves both buffers unchanged.
        if (byteCount < 0 || byteCount > source.size) {
            throw new IllegalArgumentException("byteCount " + byteCount + " > size " + source.size);
        }
        byte[] chunk = new byte[8192];
        while (byteCount > 0) {
            // read stops at the end of source's head segment, hence the loop; it can't return -1
            // here, because source.size stays at least byteCount, which is above zero.
            int read = source.read(chunk, 0, (int) Math.min(chunk.length, byteCount));
            write(chunk, 0, read);
            byteCount -= read;
        }
    }

    public Buffer2 writeUtf8(String text) {
        return writeUtf8Range(0, text.length(), text);
    }

    /** Appends text's characters from begin up to end as UTF-8. */
    public Buffer2 writeUtf8Range(int begin, int end, String text) {
        int i = begin;
        while (i < end) {
            int codePoint = text.codePointAt(i);
            writeUtf8CodePoint(codePoint);
            // charCount steps past both halves of a surrogate pair, while codePointAt gives a lone
            // surrogate back as itself.
            i += Character.charCount(codePoint);
        }
        return this;
    }

    public Buffer2 writeUtf8CodePoint(int codePoint) {
        if (codePoint < 0x80) {
            writeByte(codePoint);
        } else if (codePoint < 0x800) {
            // Two bytes for U+0080 to U+07FF; e.g. U+00E9 gives 0xC0|0x03 = 0xC3, then 0x80|0x29 =
            // 0xA9.
            writeByte(0xC0 | (codePoint >> 6));
            writeByte(0x80 | (codePoint & 0x3F));
        } else if (codePoint < 0x10000) {
            // A surrogate value reaching here is unpaired and is written as a single '?'.
            if (codePoint >= 0xD800 && codePoint <= 0xDFFF) {
                writeByte('?');
            } else {
                writeByte(0xE0 | (codePoint >> 12));
                writeByte(0x80 | ((codePoint >> 6) & 0x3F));
                writeByte(0x80 | (codePoint & 0x3F));
            }
        } else {
            // Four bytes for supplementary code points; e.g. U+1F600 gives F0 9F 98 80.
            writeByte(0xF0 | (codePoint >> 18));
            writeByte(0x80 | ((codePoint >> 12) & 0x3F));
            writeByte(0x80 | ((codePoint >> 6) & 0x3F));
            writeByte(0x80 | (codePoint & 0x3F));
        }
        return this;
    }

    public boolean exhausted() {
        return this.size == 0;
    }

    public byte readByte() throws EOFException {
        if (this.size == 0) {
            throw new EOFException();
        }
        BufferSegment segment = this.head;
        byte b = segment.data[segment.pos++];
        this.size--;
        // A fully read head segment is unlinked, and head becomes whatever pop returns.
        if (segment.pos == segment.limit) {
            this.head = segment.pop();
        }
        return b;
    }

    /** Reads up to byteCount bytes into sink; -1 when the buffer is empty. */
    public int read(byte[] sink, int offset, int byteCount) {
        if (this.size == 0) {
            return -1;
        }
        BufferSegment segment = this.head;
        // Copies from the head segment only, so the count can fall short of byteCount.
        int toCopy = Math.min(byteCount, segment.limit - segment.pos);
        System.arraycopy(segment.data, segment.pos, sink, offset, toCopy);
        segment.pos += toCopy;
        this.size -= toCopy;
        if (segment.pos == segment.limit) {
            this.head = segment.pop();
        }
        return toCopy;
    }

    public String readString(long byteCount, Charset charset) {
        byte[] bytes = new byte[(int) byteCount];
        int offset = 0;
        // read may fill only part of the array per call, so this repeats until every byte is in or
        // the buffer runs dry.
        while (offset < bytes.length) {
            int read = read(bytes, offset, bytes.length - offset);
            if (read == -1) {
                throw new IllegalStateException("Buffer ran out before " + byteCount + " bytes");
            }
            offset += read;
        }
        return new String(bytes, charset);
    }
}
