/*
 * The bytes of a bitmap compressed by a transcoder, held as a resource: its count is the byte
 * length, and releasing it frees nothing.
 */
package app.core;

public final class EncodedBitmap implements Holder {
    public final byte[] bytes;

    public EncodedBitmap(byte[] bytes) {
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
