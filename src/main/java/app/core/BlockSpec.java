/*
 * The block part of a ContentMessage, the payload's other case beside ContentSpec. It has no fields of its own that the app sets.
 */
package app.core;

public final class BlockSpec extends GeneratedMessageLite {
    private static final BlockSpec DEFAULT_INSTANCE = new BlockSpec();

    static {
        GeneratedMessageLite.registerDefaultInstance(BlockSpec.class, DEFAULT_INSTANCE);
    }

    public static BlockSpec getDefaultInstance() {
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
                return new BlockSpec();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
