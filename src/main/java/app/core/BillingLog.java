/*
 * One entry of the billing library's log: the base event (event code and time) and the one
 * message it reports, a content message, a status, an item, a purchase event or a subscription.
 * It is built through newBuilder, then the static setters on the builder's message, then build.
 */
package app.core;

public final class BillingLog extends GeneratedMessageLite {
    private static final BillingLog DEFAULT_INSTANCE = new BillingLog();
    private int bitField0;
    private BillingEvent base;
    private Object payload;
    private int payloadCase;

    static {
        GeneratedMessageLite.registerDefaultInstance(BillingLog.class, DEFAULT_INSTANCE);
    }

    public static BillingLogBuilder newBuilder() {
        return (BillingLogBuilder) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static void setBase(BillingLog log, BillingEvent base) {
        log.bitField0 |= 1;
        log.base = base;
    }

    public static void setMessage(BillingLog log, ContentMessage message) {
        setPayload(log, message, 2);
    }

    public static void setStatus(BillingLog log, BillingStatus status) {
        setPayload(log, status, 3);
    }

    public static void setItem(BillingLog log, BillingItem item) {
        setPayload(log, item, 4);
    }

    public static void setEventMessage(BillingLog log, EventMessage message) {
        setPayload(log, message, 5);
    }

    public static void setSubscription(BillingLog log, BillingSubscription subscription) {
        setPayload(log, subscription, 6);
    }

    private static void setPayload(BillingLog log, Object payload, int payloadCase) {
        if (payload == null) {
            throw new NullPointerException();
        }
        log.payload = payload;
        log.payloadCase = payloadCase;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new BillingLog();
            case 4:
                return new BillingLogBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
