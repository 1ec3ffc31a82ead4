/*
 * Reads the tries' arrays from their data buffer, in the buffer's byte order, and moves the
 * buffer past what was read.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ArrayReader {
    private ArrayReader() {
    }

    /** The next length chars of buffer; the buffer advances by twice length bytes. */
    public static char[] readChars(int length, ByteBuffer buffer) {
        char[] dest = new char[length];
        buffer.asCharBuffer().get(dest);
        buffer.position(buffer.position() + length * 2);
        return dest;
    }

    /** The next length ints of buffer; the buffer advances by four times length bytes. */
    public static int[] readInts(int length, ByteBuffer buffer) {
        int[] dest = new int[length];
        buffer.asIntBuffer().get(dest);
        buffer.position(buffer.position() + length * 4);
        return dest;
    }
}
