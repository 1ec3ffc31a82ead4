/*
 * Immutable holder for a frame's version, compression flag, payload and signature; the arrays are
 * stored as passed, not copied.
 */
package app.core;

public final class Frame {
    public final int version;
    public final boolean compressed;
    public final byte[] payload;
    public final byte[] signature;

    public Frame(int i, boolean z, byte[] bArr, byte[] bArr2) {
        this.version = i;
        this.compressed = z;
        this.payload = bArr;
        this.signature = bArr2;
    }
}
