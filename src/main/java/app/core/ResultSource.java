/*
 * Reads an image header from its bytes: a block of bytes, unsigned bytes and shorts (big endian),
 * and skips; read gives -1 at the end.
 */
package app.core;

import java.io.IOException;

public interface ResultSource {
    int read(int len, byte[] data) throws IOException;

    short readUnsignedByte() throws IOException;

    int readUnsignedShort() throws IOException;

    long skip(long offset) throws IOException;
}
