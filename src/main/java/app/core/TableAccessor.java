/*
 * Contract for decoding an object from a byte range into a holder, encoding it to a writer,
 * comparing and sizing keys, and storing values.
 */
package app.core;

public interface TableAccessor {
    void decode(Object obj, byte[] buffer, int start, int end, ResultHolder3 holder) throws java.io.IOException;

    void encode(Object obj, ViewWrapper writer) throws OutOfSpaceException;

    boolean equalKeys(GeneratedMessageLite first, GeneratedMessageLite second);

    boolean contains(Object obj);

    GeneratedMessageLite newKey();

    void put(Object obj, Object value);

    void release(Object obj);

    int sizeOf(GeneratedMessageLite observable);

    int lengthOf(GeneratedMessageLite key);
}
