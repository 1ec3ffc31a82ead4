/*
 * Adapts a BufferedSource2 to java.io.InputStream. Every operation first checks that the source is
 * open, refills its Buffer2 from upstream with up to 8192 bytes only when the buffer is empty, and
 * serves bytes from that buffer. close delegates to the source, and transferTo drains the buffered
 * segments straight into the target stream.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.Qn0;

public final class BufferInputStream extends InputStream {
    public final BufferedSource2 source;

    public BufferInputStream(BufferedSource2 source) {
        this.source = source;
    }

    @Override
    public final int read() throws IOException {
        BufferedSource2 source = this.source;
        Buffer2 sink = source.buffer;
        if (source.closed) {
            throw new IOException("closed");
        }
        if (sink.size == 0) {
            // A -1 from upstream means end of data, which is reported as -1 in the InputStream
            // way.
            if (source.upstream.read(8192L, sink) == -1) {
                return -1;
            }
        }
        // Masks the signed byte to 0..255, so a stored byte of -1 is not taken for end of stream.
        return sink.readByte() & 255;
    }

    @Override
    public final int read(byte[] data, int offset, int byteCount) throws IOException {
        BufferedSource2 source = this.source;
        Buffer2 sink = source.buffer;
        if (source.closed) {
            throw new IOException("closed");
        }
        BoundsChecks.checkOffsetAndCount(data.length, offset, byteCount);
        if (sink.size == 0) {
            if (source.upstream.read(8192L, sink) == -1) {
                return -1;
            }
        }
        // Can return fewer than byteCount bytes, since it reads only what is buffered after at
        // most one refill.
        return sink.read(data, offset, byteCount);
    }

    @Override
    public final int available() throws IOException {
        BufferedSource2 source = this.source;
        if (source.closed) {
            throw new IOException("closed");
        }
        // Counts only bytes already buffered, capped at Integer.MAX_VALUE because size is a long.
        return (int) Math.min(source.buffer.size, 2147483647L);
    }

    @Override
    public final void close() {
        this.source.close();
    }

    @Override
    public final String toString() {
        return this.source + ".inputStream()";
    }

    @Override
    public final long transferTo(OutputStream out) throws IOException {
        BufferedSource2 source = this.source;
        Buffer2 buffer = source.buffer;
        if (source.closed) {
            throw new IOException("closed");
        }
        long totalWritten = 0;
        while (true) {
            if (buffer.size == 0) {
                if (source.upstream.read(8192L, buffer) == -1) {
                    return totalWritten;
                }
            }
            long size = buffer.size;
            // The whole buffer is counted up front because the inner loop always writes all of it
            // before the next refill.
            totalWritten += size;
            BoundsChecks.checkOffsetAndCount(size, 0L, size);
            BufferSegment s = buffer.head;
            // Drain the buffered segments, recycling each one once it is empty.
            while (size > 0) {
                AppHelpers2.requireNonNull(s);
                // Copies at most the unread part of the current segment; for example, pos 100,
                // limit 8192 and size 10000 copy 8092 bytes.
                int toCopy = (int) Math.min(size, s.limit - s.pos);
                out.write(s.data, s.pos, toCopy);
                s.pos += toCopy;
                buffer.size -= toCopy;
                size -= toCopy;
                if (s.pos == s.limit) {
                    BufferSegment toRecycle = s;
                    s = s.pop();
                    buffer.head = s;
                    Qn0.l(toRecycle);
                }
            }
        }
    }
}
