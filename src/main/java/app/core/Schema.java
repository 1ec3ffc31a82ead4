/*
 * How the protobuf runtime handles one message type: comparing, hashing, sizing, merging and
 * writing a message's fields, and making new instances. writeTo is the form the CodedOutputStream
 * writer (MultiRoleHolder) calls for nested messages; a schema that writes through writeFields
 * alone has nothing to write there.
 */
package app.core;

public interface Schema {
    void discardUnknownFields(Object message);

    boolean areUnknownFieldsEqual(GeneratedMessageLite message, GeneratedMessageLite other);

    void mergeFromStream(Object message, CodedInput input, SharedExtensionRegistry extensionRegistry);

    int getSerializedSize(GeneratedMessageLite message);

    void mergeFields(Object message, Object other);

    void writeFields(Object message, AccessibilityHelper2 writer);

    GeneratedMessageLite newInstance();

    boolean isInitialized(Object message);

    int unknownFieldsHash(GeneratedMessageLite message);

    default void writeTo(Object message, MultiRoleHolder writer) throws OutOfSpaceException {
        throw new UnsupportedOperationException("writeTo");
    }
}
