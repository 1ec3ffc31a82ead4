package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferingSink implements WritableChannel {
    public final StreamSink sink;
    public boolean closed;
    public final Buffer2 buffer;

    @Override
    public final void close() {
        final StreamSink sink = this.sink;
        Throwable th = null;
        if (closed) {
            return;
        } else {
            try {
                Buffer2 buffer = this.buffer;
                if (buffer.size > 0L) {
                    sink.writeChunk(buffer.size, buffer);
                }
            } catch (final Throwable exception) {
                th = exception;
            }
            try {
                sink.close();
            } catch (final Throwable err) {
                if (th == null) {
                    th = err;
                }
            }
            closed = true;
            if (th != null) {
                throw sneakyThrow(th);
            }
        }
    }

    @Override
    public final void flush() throws IOException {
        if (!closed) {
            Buffer2 buffer = this.buffer;
            if (buffer.size > 0L) {
                // Every buffered byte is written, including a partly filled tail, before the sink
                // is flushed.
                sink.writeChunk(buffer.size, buffer);
            }
            sink.flush();
            return;
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final boolean isOpen() {
        return !closed;
    }

    /**
     * The tail segment is held back when its limit is below 8192 and the buffer owns it, because
     * more bytes can still be appended to it. For example, with 10000 bytes buffered and a tail at
     * pos 0, limit 1808, only 8192 bytes are written and 1808 stay buffered.
     */
    public final WritableChannel emitCompleteSegments() {
        if (!closed) {
            Buffer2 buffer2 = this.buffer;
            long byteCount = buffer2.size;
            if (buffer2.size == 0L) {
                byteCount = 0L;
            } else {
                BufferSegment segment = buffer2.head;
                AppHelpers2.requireNonNull(segment);
                segment = segment.prev;
                AppHelpers2.requireNonNull(segment);
                if (segment.limit < 8192 && segment.owner) {
                    byteCount -= (long) (segment.limit - segment.pos);
                }
            }
            if (byteCount > 0L) {
                sink.writeChunk(byteCount, buffer2);
            }
            return this;
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final void writeChunk(final long byteCount, final Buffer2 source) {
        if (!closed) {
            // The incoming bytes are buffered first, and then whatever forms complete segments is
            // passed on right away.
            buffer.writeChunk(byteCount, source);
            emitCompleteSegments();
            return;
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final int write(final ByteBuffer src) {
        if (!closed) {
            // The return value is the byte count the buffer accepted. Completed segments are
            // emitted before that count is returned.
            final int result = buffer.write(src);
            emitCompleteSegments();
            return result;
        }
        throw new IllegalStateException("closed".toString());
    }

    public BufferingSink(final StreamSink sink) {
        this.sink = sink;
        buffer = new Buffer2();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
