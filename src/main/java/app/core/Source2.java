/*
 * A stream of bytes: read moves up to byteCount bytes into sink and gives how many it moved, or
 * -1 at the end.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

public interface Source2 extends Closeable {
    long read(long byteCount, Buffer2 sink) throws IOException;
}
