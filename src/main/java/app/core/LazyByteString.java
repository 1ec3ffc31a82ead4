/*
 * Reads a byte string out of a shared buffer by an encoded entry index. It returns null for
 * entries whose type is not 1, and an empty array when the index or the stored length is zero.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class LazyByteString extends BaseStringTable {
    public LazyByteString(IndexedNameProvider indexedNameProvider, String str, int i) {
        super(indexedNameProvider, str, i);
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final byte[] getBytes() {
        NameSource source = this.container.source;
        int value = this.encodedIndex;
        source.getClass();
        byte[] result = NameSource.EMPTY;
        // Upper 4 bits hold the entry type, the lower 28 bits the word index.
        int index = value & 268435455;
        if (value >>> 28 != 1) {
            return null;
        }
        if (index != 0) {
            // The index counts 4-byte words: value 0x10000003 gives index 3, so the length int is
            // read at byte 12 and the data starts at byte 16.
            int offset = index << 2;
            int length = source.buffer.getInt(offset);
            if (length != 0) {
                byte[] bytes = new byte[length];
                int position = offset + 4;
                // Up to 16 bytes are copied with absolute gets one at a time, leaving the buffer's
                // position unchanged.
                if (length <= 16) {
                    for (int i = 0; i < length; i++) {
                        bytes[i] = source.buffer.get(position);
                        position++;
                    }
                    result = bytes;
                } else {
                    // Longer strings are bulk-read through a duplicate, whose own position moves
                    // while the shared buffer's position stays put.
                    ByteBuffer duplicate = source.buffer.duplicate();
                    ((Buffer) duplicate).position(position);
                    duplicate.get(bytes);
                    result = bytes;
                }
            }
        }
        return result;
    }
}
