/*
 * A generated message, the message payload of an EventMessage; its fields are in its
 * schema, which the code hides.
 */
package app.core;

public final class MessagePayload extends GeneratedMessageLite {
    private static final MessagePayload DEFAULT_INSTANCE = new MessagePayload();

    static {
        GeneratedMessageLite.registerDefaultInstance(MessagePayload.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new MessagePayload();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
