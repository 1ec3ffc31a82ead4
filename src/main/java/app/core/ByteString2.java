/*
 * An immutable run of bytes kept in a backing array. Subclasses say how many of the array's
 * bytes belong to the string; byteAt checks the index, internalByteAt trusts it.
 */
package app.core;

public abstract class ByteString2 {
    public final byte[] bytes;

    public ByteString2(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Throws unless 0 <= start <= end <= size, and returns the range's length.
     */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    public abstract byte byteAt(int index);

    public abstract byte internalByteAt(int index);

    public abstract int size();
}
