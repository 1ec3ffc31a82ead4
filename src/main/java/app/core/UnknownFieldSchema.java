/*
 * The part of a message schema that handles the fields a message type does not declare, which a
 * GeneratedMessageLite keeps in its unknownFields.
 */
package app.core;

public final class UnknownFieldSchema {
    /** Drops a message's unknown fields, leaving it the shared empty set. */
    public static void clearUnknownFields(Object message) {
        ((GeneratedMessageLite) message).unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;
    }
}
