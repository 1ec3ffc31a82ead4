/*
 * The configuration part of a ContentMessage. It has no fields of its own that the app sets.
 */
package app.core;

public final class ConfigSpec extends GeneratedMessageLite {
    private static final ConfigSpec DEFAULT_INSTANCE = new ConfigSpec();

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigSpec.class, DEFAULT_INSTANCE);
    }

    public static ConfigSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ConfigSpec();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
