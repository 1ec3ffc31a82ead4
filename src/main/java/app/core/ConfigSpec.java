/*
 * The configuration part of a ContentMessage: a billing call's response code (version), debug
 * message (name), sub code, log level and detail. Each setter marks its field as present.
 */
package app.core;

public final class ConfigSpec extends GeneratedMessageLite {
    private static final ConfigSpec DEFAULT_INSTANCE = new ConfigSpec();
    /**
     * Presence bits: 1 version, 2 name, 4 code, 8 level, 16 detail; each setter ORs in its own
     * bit, so setting version and then code leaves 5.
     */
    private int bitField0;
    private int version;
    private String name = "";
    private int code;
    private int level;
    private String detail = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigSpec.class, DEFAULT_INSTANCE);
    }

    public static ConfigSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ForwardingResult newBuilder() {
        return new ForwardingResult(DEFAULT_INSTANCE);
    }

    public static void setVersion(ConfigSpec message, int version) {
        message.bitField0 |= 1;
        message.version = version;
    }

    public static void setName(ConfigSpec message, String name) {
        // getClass on a null name throws NullPointerException before any bit or field changes;
        // setDetail does the same.
        name.getClass();
        message.bitField0 |= 2;
        message.name = name;
    }

    public static void setCode(ConfigSpec message, int code) {
        message.bitField0 |= 4;
        message.code = code;
    }

    public static void setLevel(ConfigSpec message, int level) {
        message.bitField0 |= 8;
        message.level = level;
    }

    public static void setDetail(ConfigSpec message, String detail) {
        detail.getClass();
        message.bitField0 |= 16;
        message.detail = detail;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatches on method minus one: 1 gives the byte 1, 3 message info that lists no fields,
        // 4 a new empty message, 5 a builder over the default instance, 6 the default instance
        // itself; 2 and any other value end in the default branch.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ConfigSpec();
            case 4:
                return new ForwardingResult(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
