/*
 * The emoji metadata table found in a font file: the buffer it lies in, the position of its root
 * table and the start and size of the table's vtable.
 */
package app.core;

import java.nio.ByteBuffer;

public final class FontMetadata {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;
}
