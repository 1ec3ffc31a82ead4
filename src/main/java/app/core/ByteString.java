/*
 * An immutable run of bytes that covers its whole backing array, as the unknown fields of a
 * message keep a length-delimited value. Iterating it walks the bytes in order.
 */
package app.core;

import java.util.Iterator;

public class ByteString extends ByteString2 implements Iterable {

    public ByteString(byte[] bytes) {
        super(bytes);
    }

    @Override
    public byte byteAt(int index) {
        ByteString2.checkRange(index, index + 1, this.bytes.length);
        return this.bytes[index];
    }

    @Override
    public byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public Iterator iterator() {
        return new MultiSourceIterator(this);
    }
}
