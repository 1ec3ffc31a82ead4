/*
 * The content part of a ContentMessage: one boolean value. Copies are changed through a builder
 * (toBuilder, then setValue on the builder's message, then build).
 */
package app.core;

public final class ContentSpec extends GeneratedMessageLite {
    private static final ContentSpec DEFAULT_INSTANCE = new ContentSpec();
    private int bitField0;
    private boolean value;

    static {
        GeneratedMessageLite.registerDefaultInstance(ContentSpec.class, DEFAULT_INSTANCE);
    }

    public static ContentSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setValue(ContentSpec spec, boolean value) {
        spec.bitField0 |= 1;
        spec.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ContentSpec();
            case 4:
                return new ContentBuilderB(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
