/*
 * Message with two optional integer fields, kind and limit, and a one-of payload holding either an
 * EventPayload or a StatusPayload. Static setters write the fields directly and mark presence
 * bits. dynamicMethod hands the base class the schema info, new instances, a builder and the
 * shared default instance.
 */
package app.core;

public final class EventMessage extends GeneratedMessageLite {
    private static final EventMessage defaultInstance;
    /**
     * Presence bits: 1 marks kind as set and 2 marks limit.
     */
    private int bitField;
    private int kind;
    private int limit;
    /**
     * Holds whichever payload payloadCase names: 3 for EventPayload, 4 for StatusPayload, 0 for
     * none.
     */
    private Object payload;
    private int payloadCase = 0;

    static {
        EventMessage eventMessage = new EventMessage();
        defaultInstance = eventMessage;
        GeneratedMessageLite.registerDefaultInstance(EventMessage.class, eventMessage);
    }

    public static RequestFailureException newBuilder() {
        return (RequestFailureException) defaultInstance.createBuilder();
    }

    public final StatusPayload getStatusPayload() {
        // Reading the status payload while another case is set yields the shared default rather
        // than null or a cast error.
        if (this.payloadCase == 4) {
            return (StatusPayload) this.payload;
        }
        return StatusPayload.getDefaultInstance();
    }

    public static void setStatusPayload(EventMessage eventMessage, StatusPayload statusPayload) {
        eventMessage.payload = statusPayload;
        eventMessage.payloadCase = 4;
    }

    public static void setEventPayload(EventMessage eventMessage, EventPayload eventPayload) {
        eventMessage.payload = eventPayload;
        eventMessage.payloadCase = 3;
    }

    public static void setKind(EventMessage eventMessage, int i) {
        // The stored value is one less than the argument: passing 3 stores 2.
        eventMessage.kind = i - 1;
        eventMessage.bitField |= 1;
    }

    public static void setLimit(EventMessage eventMessage, BillingActionType billingActionType) {
        // Stores the enum's numeric value, not the enum itself.
        eventMessage.limit = billingActionType.value;
        eventMessage.bitField |= 2;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new MessageSchemaInfo(defaultInstance, "", new Object[]{"", "", "", "", SentinelValues.FIRST, MessagePayload.class, EventPayload.class, StatusPayload.class, "", SentinelValues.SECOND});
            case 3:
                return new EventMessage();
            case 4:
                return new RequestFailureException(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
