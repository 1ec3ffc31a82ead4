/*
 * The 8-byte header of a WAV chunk: its id (big-endian, as "fmt " or "data" read as an int) and
 * its payload size (little-endian, unsigned).
 */
package app.core;

import java.io.IOException;

public final class WavChunkHeader {
    public final int chunkId;
    public final long chunkSize;

    public WavChunkHeader(int chunkId, long chunkSize) {
        this.chunkId = chunkId;
        this.chunkSize = chunkSize;
    }

    /** Reads the next header from the input, leaving it at the chunk's payload. */
    public static WavChunkHeader read(WavInput input, WavChunkBuffer buffer) throws IOException {
        input.readFully(buffer.data, 0, 8);
        buffer.setPosition(0);
        return new WavChunkHeader(buffer.readInt(), buffer.readLittleEndianUnsignedInt());
    }
}
