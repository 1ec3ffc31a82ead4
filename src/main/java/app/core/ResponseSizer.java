/*
 * The size metric of one network request: the bytes sent so far and the time at which the count
 * became final. ByteTracker writes the count; recordSize stamps the time when the stream closes.
 */
package app.core;

public final class ResponseSizer extends GeneratedMessageLite {
    private static final ResponseSizer DEFAULT_INSTANCE = new ResponseSizer();
    private int bitField0;
    private long payloadBytes;
    private long completedTime;

    static {
        GeneratedMessageLite.registerDefaultInstance(ResponseSizer.class, DEFAULT_INSTANCE);
    }

    public static ResponseSizer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setPayloadBytes(ResponseSizer metric, long bytes) {
        metric.bitField0 |= 1;
        metric.payloadBytes = bytes;
    }

    public static void recordSize(ResponseSizer metric, long time) {
        metric.bitField0 |= 2;
        metric.completedTime = time;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ResponseSizer();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
