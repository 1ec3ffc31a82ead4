/*
 * A generated message, the status payload of an EventMessage (its payload case 4); its fields
 * are in its schema, which the code hides.
 */
package app.core;

public final class StatusPayload extends GeneratedMessageLite {
    private static final StatusPayload DEFAULT_INSTANCE = new StatusPayload();

    static {
        GeneratedMessageLite.registerDefaultInstance(StatusPayload.class, DEFAULT_INSTANCE);
    }

    public static StatusPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new StatusPayload();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
