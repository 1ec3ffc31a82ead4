/*
 * A generated message with one optional int field, value.
 */
package app.core;

/**
 * Holds one int, value, whose presence is tracked by bit 0x1 of bitField. The shared default
 * instance is registered with GeneratedMessageLite when the class loads, and newBuilder and
 * dynamicMethod work from it.
 */
public final class IntFieldMessage extends GeneratedMessageLite {
    private static final IntFieldMessage DEFAULT_INSTANCE = new IntFieldMessage();
    private int bitField;
    private int value;

    static {
        GeneratedMessageLite.registerDefaultInstance(IntFieldMessage.class, DEFAULT_INSTANCE);
    }

    public static IntFieldMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IntFieldMessageBuilder newBuilder() {
        return (IntFieldMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Writes the field and sets the presence bit together, so hasValue reports true even when the
     * value is 0.
     */
    public static void setValue(IntFieldMessage message, int value) {
        message.bitField |= 0x1;
        message.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final boolean hasValue() {
        return (bitField & 0x1) != 0;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The request is shifted by one: 1 yields byte 1, 3 the schema info, 4 a fresh message, 5
        // a builder, 6 the default; others throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new IntFieldMessage();
            case 4:
                return new IntFieldMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
