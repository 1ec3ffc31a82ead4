/*
 * The part of a message schema that handles the fields a message type does not declare, which a
 * GeneratedMessageLite keeps in its unknownFields. Merging appends the other message's unknown
 * fields after the message's own, in a new set that may still grow.
 */
package app.core;

import java.util.Arrays;

public final class UnknownFieldSchema {
    /** Drops a message's unknown fields, leaving it the shared empty set. */
    public static void clearUnknownFields(Object message) {
        ((GeneratedMessageLite) message).unknownFields = UnknownFieldSetLite.EMPTY;
    }

    /** Appends other's unknown fields to message's; an empty other leaves message as it was. */
    public static void mergeUnknownFields(Object message, Object other) {
        GeneratedMessageLite target = (GeneratedMessageLite) message;
        UnknownFieldSetLite first = target.unknownFields;
        UnknownFieldSetLite second = ((GeneratedMessageLite) other).unknownFields;
        if (second.count == 0) {
            return;
        }
        int count = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] values = Arrays.copyOf(first.values, count);
        System.arraycopy(second.values, 0, values, first.count, second.count);
        target.unknownFields = new UnknownFieldSetLite(count, tags, values, true);
    }
}
