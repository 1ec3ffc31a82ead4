/*
 * A stream that bytes are written into: write moves byteCount bytes out of source.
 */
package app.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface bU extends Closeable, Flushable {
    void write(Buffer2 source, long byteCount) throws IOException;
}
