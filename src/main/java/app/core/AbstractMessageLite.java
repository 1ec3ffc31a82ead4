/*
 * The base of every protocol-buffer message: its serialized size, worked out by the schema that
 * writes it and kept once known.
 */
package app.core;

public abstract class AbstractMessageLite {
    /** -1 until the size is first computed. */
    public int memoizedSerializedSize = -1;

    /** The number of bytes the schema writes for this message. */
    public int getSerializedSize(MessageAccessor schema) {
        if (this.memoizedSerializedSize == -1) {
            this.memoizedSerializedSize = schema.getSerializedSize((GeneratedMessageLite) this);
        }
        return this.memoizedSerializedSize;
    }

    /** Adds the values to a message's repeated field in order; a message list holds no nulls. */
    public static void addAll(Iterable values, java.util.List list) {
        int begin = list.size();
        for (Object value : values) {
            if (value == null) {
                String message = "Element at index " + (list.size() - begin) + " is null.";
                for (int i = list.size() - 1; i >= begin; i--) {
                    list.remove(i);
                }
                throw new NullPointerException(message);
            }
            list.add(value);
        }
    }
}
