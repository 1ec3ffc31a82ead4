/*
 * The part of a byte array that a buffer covers: the array, the offset of the first byte and the
 * limit.
 */
package app.core;

public final class ArraySlice {
    public final byte[] data;
    public final int offset;
    public final int limit;

    public ArraySlice(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
