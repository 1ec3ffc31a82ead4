/*
 * A buffered sink over an OutputStream: bytes gather in pending and go on to the stream a whole
 * segment (8192 bytes) at a time through emitCompleteSegments(), and all at once on flush and close. closed is set once
 * the sink is closed.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamBuffer {
    public static final int SEGMENT_SIZE = 8192;

    public final OutputStream sink;
    public final Bytes pending = new Bytes();
    public boolean closed;

    public OutputStreamBuffer(OutputStream sink) {
        this.sink = sink;
    }

    /** Writes out the whole segments gathered so far and keeps the rest. */
    public final void emitCompleteSegments() throws IOException {
        int size = this.pending.size();
        int complete = size - size % SEGMENT_SIZE;
        if (complete == 0) {
            return;
        }
        byte[] bytes = this.pending.toByteArray();
        this.sink.write(bytes, 0, complete);
        this.pending.reset();
        this.pending.write(bytes, complete, size - complete);
    }

    public final void flush() throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.pending.writeTo(this.sink);
        this.pending.reset();
        this.sink.flush();
    }

    public final void close() {
        if (this.closed) {
            return;
        }
        try {
            try {
                this.pending.writeTo(this.sink);
                this.pending.reset();
            } finally {
                this.sink.close();
            }
        } catch (IOException ignored) {
            // Closing never throws; what could not be written is lost.
        }
        this.closed = true;
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    /** The gathered bytes; writeByte appends one. */
    public static final class Bytes extends ByteArrayOutputStream {
        public final void writeByte(byte b) {
            write(b);
        }
    }
}
