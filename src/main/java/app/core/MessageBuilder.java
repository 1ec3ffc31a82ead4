/*
 * Builder of a generated message. It works on a private instance of the message's class: the
 * static setters of the message write into `message` after ensureMutable, and build hands that
 * instance out. A builder that has built copies its fields into a fresh instance before the next
 * change, so a message once built is never changed by its builder.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class MessageBuilder {
    public final GeneratedMessageLite defaultInstance;
    public GeneratedMessageLite message;
    private boolean built;

    public MessageBuilder(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = (GeneratedMessageLite) defaultInstance.dynamicMethod(4);
    }

    public final void ensureMutable() {
        if (built) {
            GeneratedMessageLite copy = (GeneratedMessageLite) defaultInstance.dynamicMethod(4);
            copyFields(message, copy);
            message = copy;
            built = false;
        }
    }

    /** Takes over every field of other, a message of the same class. */
    public final void mergeFrom(GeneratedMessageLite other) {
        ensureMutable();
        copyFields(other, message);
    }

    public final GeneratedMessageLite buildPartial() {
        built = true;
        return message;
    }

    public final GeneratedMessageLite build() {
        GeneratedMessageLite result = buildPartial();
        if (!GeneratedMessageLite.isInitialized(result, true)) {
            throw new IllegalStateException("Message missing required fields");
        }
        return result;
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Class<?> type = from.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
