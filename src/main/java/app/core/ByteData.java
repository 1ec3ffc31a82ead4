/*
 * Bytes parsed from a hex string, kept as given.
 */
package app.core;

public final class ByteData {
    public final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes;
    }
}
