/*
 * A Source2 read through a Buffer2: readers take bytes from buffer and refill it from upstream
 * when it runs empty. Once closed, upstream is closed and the buffer emptied.
 */
package app.core;

import java.io.IOException;

public final class BufferedSource2 {
    public final Source2 upstream;
    public final Buffer2 buffer = new Buffer2();
    public boolean closed;

    public BufferedSource2(Source2 upstream) {
        this.upstream = upstream;
    }

    public final void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            upstream.close();
        } catch (IOException ignored) {
            // Closing gives up the source either way.
        }
        buffer.head = null;
        buffer.size = 0;
    }

    @Override
    public final String toString() {
        return "buffer(" + upstream + ")";
    }
}
