package app.core;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

public interface ByteSourceChannel extends Source2, ReadableByteChannel {
    Buffer2 buffer();

    byte readByte() throws EOFException;

    short readShort() throws EOFException;

    int readInt() throws EOFException;

    void skip(long byteCount) throws EOFException;
}
