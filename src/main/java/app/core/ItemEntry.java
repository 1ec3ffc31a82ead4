/*
 * A generated message that stands for one entry of an ItemsMessage's secondary items; its fields are in its schema, which the message builder fills by reflection.
 */
package app.core;

public final class ItemEntry extends GeneratedMessageLite {
    private static final ItemEntry DEFAULT_INSTANCE = new ItemEntry();

    static {
        GeneratedMessageLite.registerDefaultInstance(ItemEntry.class, DEFAULT_INSTANCE);
    }

    public static ItemEntry getDefaultInstance() {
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
                return new ItemEntry();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
