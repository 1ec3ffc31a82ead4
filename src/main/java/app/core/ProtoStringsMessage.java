/*
 * Protobuf-lite message with name and value strings, both starting as empty strings rather than
 * null. dynamicMethod answers the runtime's numbered requests, with case k handling request k+1.
 */
package app.core;

public final class ProtoStringsMessage extends GeneratedMessageLite {
    private static final ProtoStringsMessage DEFAULT_INSTANCE = new ProtoStringsMessage();
    private int bitField0;
    private String name;
    private String value;

    public ProtoStringsMessage() {
        this.name = "";
        this.value = "";
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoStringsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoStringsMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Unsupported request numbers, including 2, end in a NullPointerException from
                // throw null.
                throw null;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
