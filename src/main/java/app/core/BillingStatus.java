/*
 * The state of the billing service that a billing log entry reports. Nothing in it is read here; DataHolder only hands it into a BillingLog.
 */
package app.core;

public final class BillingStatus extends GeneratedMessageLite {
    private static final BillingStatus DEFAULT_INSTANCE = new BillingStatus();

    static {
        GeneratedMessageLite.registerDefaultInstance(BillingStatus.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new BillingStatus();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
