/*
 * Encodes a DataCollectionStatus as three named fields: performance and crashlytics as nested
 * objects and sessionSamplingRate as a double, in that order. Both encode arguments are cast, so
 * any other event or writer type throws ClassCastException. The descriptors are shared statics
 * created once.
 */
package app.core;

import java.io.IOException;

public final class SessionEventEncoder2 implements ObjectEncoder {
    public static final SessionEventEncoder2 INSTANCE = new SessionEventEncoder2();
    public static final FieldDescriptor performanceKey = FieldDescriptor.of("performance");
    public static final FieldDescriptor crashlyticsKey = FieldDescriptor.of("crashlytics");
    public static final FieldDescriptor samplingRateKey = FieldDescriptor.of("sessionSamplingRate");

    @Override
    public void encode(Object event, Object encoder) throws IOException {
        DataCollectionStatus status = (DataCollectionStatus) event;
        FieldWriter writer = (FieldWriter) encoder;
        writer.writeObject(performanceKey, status.performance);
        writer.writeObject(crashlyticsKey, status.crashlytics);
        writer.writeDouble(samplingRateKey, status.sessionSamplingRate);
    }
}
