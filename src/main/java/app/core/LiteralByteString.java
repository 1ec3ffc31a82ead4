/*
 * Exposes the first length bytes of a backing array as a byte string; the range is checked on
 * construction and on each public read.
 */
package app.core;

public final class LiteralByteString extends ByteString2 {
    public final int length;

    public LiteralByteString(int i, byte[] bArr) {
        super(bArr);
        ByteString2.checkRange(0, i, bArr.length);
        this.length = i;
    }

    @Override
    public final byte byteAt(int i) {
        int i2 = this.length;
        // Negative when i < 0 or i >= length.
        if (((i2 - (i + 1)) | i) < 0) {
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException(StringFormatter.concat2(i, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(StringFormat.concatTwoInts(i, i2, "Index > length: ", ", ", ""));
        }
        return this.bytes[i];
    }

    @Override
    public final int size() {
        return this.length;
    }

    /**
     * Skips the bounds check, so callers must pass an index already known to lie within length.
     */
    @Override
    public final byte internalByteAt(int i) {
        return this.bytes[i];
    }
}
