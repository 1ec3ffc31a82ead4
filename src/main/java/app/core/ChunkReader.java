/*
 * Takes the next chunk of a given length from a source.
 */
package app.core;

import java.io.IOException;

public interface ChunkReader {
    void readChunk(ChunkSource source, int length) throws IOException;
}
