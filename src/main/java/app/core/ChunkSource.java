/*
 * A source of bytes that a chunk is read from in one piece and then closed.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

public interface ChunkSource extends Closeable {
    /** Reads exactly length bytes into buffer from offset on, or throws. */
    void read(byte[] buffer, int offset, int length) throws IOException;
}
