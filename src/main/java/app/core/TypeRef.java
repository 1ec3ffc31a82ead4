/*
 * A nested message that ContentMessage's schema names. It has no fields of its own that the app sets.
 */
package app.core;

public final class TypeRef extends GeneratedMessageLite {
    private static final TypeRef DEFAULT_INSTANCE = new TypeRef();

    static {
        GeneratedMessageLite.registerDefaultInstance(TypeRef.class, DEFAULT_INSTANCE);
    }

    public static TypeRef getDefaultInstance() {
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
                return new TypeRef();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
