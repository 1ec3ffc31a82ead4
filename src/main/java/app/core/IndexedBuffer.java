/*
 * Pairs a ByteBuffer with an int index, both fixed at construction.
 */
package app.core;

import java.nio.ByteBuffer;

public final class IndexedBuffer {
    public final int index;
    public final ByteBuffer buffer;

    public IndexedBuffer(int index, ByteBuffer buffer) {
        this.index = index;
        this.buffer = buffer;
    }
}
