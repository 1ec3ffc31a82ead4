/*
 * Closeable, flushable sink that accepts data in chunks of a given length taken from a buffer; its
 * close declares no IOException.
 */
package app.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface StreamSink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush() throws IOException;

    void writeChunk(long length, Buffer2 buffer);
}
