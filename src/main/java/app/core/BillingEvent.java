/*
 * The base event that every billing log entry carries: the event code of the call being logged
 * and, when set, the time it happened. Copies are changed through a builder (toBuilder, then the
 * static setters on the builder's message, then build).
 */
package app.core;

public final class BillingEvent extends GeneratedMessageLite {
    private static final BillingEvent DEFAULT_INSTANCE = new BillingEvent();
    private int bitField0;
    private int eventCode;
    private long timestamp;

    static {
        GeneratedMessageLite.registerDefaultInstance(BillingEvent.class, DEFAULT_INSTANCE);
    }

    public static void setEventCode(BillingEvent event, int eventCode) {
        event.bitField0 |= 1;
        event.eventCode = eventCode;
    }

    public static void setTimestamp(BillingEvent event, long timestamp) {
        event.bitField0 |= 2;
        event.timestamp = timestamp;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new BillingEvent();
            case 4:
                return new OperationBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
