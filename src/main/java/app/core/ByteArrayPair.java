package app.core;

public final class ByteArrayPair {
    public final byte[] keyBytes;
    public final byte[] ivBytes;

    public ByteArrayPair(final byte[] keyBytes, final byte[] ivBytes) {
        this.keyBytes = keyBytes;
        this.ivBytes = ivBytes;
    }
}
