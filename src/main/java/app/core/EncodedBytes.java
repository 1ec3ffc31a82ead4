/*
 * An event's payload as the transport sends it: the bytes that the event's converter gave, with
 * the encoding they are in.
 */
package app.core;

public final class EncodedBytes {
    public final Encoding encoding;
    public final byte[] bytes;

    public EncodedBytes(Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
