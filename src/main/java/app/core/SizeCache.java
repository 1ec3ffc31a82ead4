/*
 * The message that MessageCodecs' string-keyed map entries hold as values. It has no fields of its
 * own that the app sets.
 */
package app.core;

public final class SizeCache extends GeneratedMessageLite {
    private static final SizeCache DEFAULT_INSTANCE = new SizeCache();

    static {
        GeneratedMessageLite.registerDefaultInstance(SizeCache.class, DEFAULT_INSTANCE);
    }

    public static SizeCache defaultInstance() {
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
                return new SizeCache();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
