/*
 * Adapts OutputStreamBuffer to OutputStream: each write checks closed, appends to pending, and then calls
 * emitCompleteSegments() on the buffer. close is passed straight through, while flush returns silently once the
 * buffer is closed instead of throwing.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

import app.core.OutputStreamBuffer;

public final class BufferOutputStream extends OutputStream {
    public final OutputStreamBuffer buffer;
    
    @Override
    public final void write(final int n) throws IOException {
        final OutputStreamBuffer buffer = this.buffer;
        // Writing after close throws IOException before pending is touched.
        if (buffer.closed) throw new IOException("closed");
        buffer.pending.writeByte((byte)n);
        buffer.emitCompleteSegments();
    }
    
    @Override
    public final void write(final byte[] array, final int n, final int n2) throws IOException {
        final OutputStreamBuffer buffer = this.buffer;
        // Bounds of the offset and length are left to pending.write.
        if (buffer.closed) throw new IOException("closed");
        buffer.pending.write(array, n, n2);
        buffer.emitCompleteSegments();
    }
    
    public BufferOutputStream(final OutputStreamBuffer buffer) {
        this.buffer = buffer;
    }
    
    @Override
    public final void close() {
        this.buffer.close();
    }
    
    @Override
    public final void flush() throws IOException {
        final OutputStreamBuffer buffer = this.buffer;
        if (buffer.closed) {
            return;
        }
        buffer.flush();
    }
    
    @Override
    public final String toString() {
        return this.buffer + ".outputStream()";
    }
}
