/*
 * The header fields of a serialized UTrie2, as read from its buffer.
 */
package app.core;

public final class UTrie2Header {
    public int options;
    public int indexLength;
    public int shiftedDataLength;
    public int index2NullOffset;
    public int dataNullOffset;
}
