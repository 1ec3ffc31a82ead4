/*
 * One chunk of a sample file read for its format: the chunk's type and the buffer that holds its
 * data, read from the start of the chunk.
 */
package app.core;

public final class FormatChunk {
    public final int type;
    public final WavChunkBuffer data;

    public FormatChunk(int type, WavChunkBuffer data) {
        this.type = type;
        this.data = data;
    }
}
