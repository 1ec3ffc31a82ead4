/*
 * The base of every protocol-buffer message: its serialized size, worked out by the schema that
 * writes it and kept once known.
 */
package app.core;

public abstract class Message3 {
    /** -1 until the size is first computed. */
    public int memoizedSerializedSize = -1;

    /** The number of bytes the schema writes for this message. */
    public int getSerializedSize(MessageAccessor schema) {
        if (this.memoizedSerializedSize == -1) {
            this.memoizedSerializedSize = schema.getSerializedSize((GeneratedMessageLite) this);
        }
        return this.memoizedSerializedSize;
    }
}
