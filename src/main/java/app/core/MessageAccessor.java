/*
 * Schema operations the runtime calls on lite messages to parse, size, write, compare, hash, merge
 * and freeze them.
 */
package app.core;

public interface MessageAccessor {

    void makeImmutable(Object message);

    /**
     * Parses the bytes from offset up to limit into message, using the given ResultHolder3.
     */
    void mergeFrom(Object message, byte[] data, int offset, int limit, ResultHolder3 registers);

    int getSerializedSize(GeneratedMessageLite builder);

    void writeTo(Object message, ServiceAdapter writer) throws OutOfSpaceException;

    GeneratedMessageLite getDefaultInstanceForType();

    boolean equalsMessage(GeneratedMessageLite first, GeneratedMessageLite second);

    boolean isInitialized(Object message);

    void mergeMessage(Object target, Object source);

    int hashCodeOf(AbstractMessageLite message);

}
