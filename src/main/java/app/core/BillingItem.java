/*
 * One product that a billing log entry reports. Nothing in it is read here; DataHolder only hands it into a BillingLog.
 */
package app.core;

public final class BillingItem extends GeneratedMessageLite {
    private static final BillingItem DEFAULT_INSTANCE = new BillingItem();

    static {
        GeneratedMessageLite.registerDefaultInstance(BillingItem.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new BillingItem();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
