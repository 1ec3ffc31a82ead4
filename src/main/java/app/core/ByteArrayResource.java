/*
 * A decoded resource that is a byte array: its size is the array's length and releasing it frees
 * nothing.
 */
package app.core;

public final class ByteArrayResource implements Holder {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public Class getType() {
        return byte[].class;
    }

    @Override
    public Object get() {
        return this.bytes;
    }

    @Override
    public int getCount() {
        return this.bytes.length;
    }

    @Override
    public void release() {
    }
}
