/*
 * Serializes an exception record by writing its type, reason, frames, cause and overflow count
 * into the encoder context under fixed field names. The input is cast to ExceptionInfo and the
 * second argument to FieldWriter, so other types fail with ClassCastException.
 */
package app.core;

import java.io.IOException;

public final class CrashReportEncoder implements ObjectEncoder {
    /**
     * Holds no per-call state, so this one shared instance serves every encode call.
     */
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final FieldDescriptor TYPE_KEY = FieldDescriptor.of("type");
    public static final FieldDescriptor REASON_KEY = FieldDescriptor.of("reason");
    public static final FieldDescriptor FRAMES_KEY = FieldDescriptor.of("frames");
    public static final FieldDescriptor CAUSED_BY_KEY = FieldDescriptor.of("causedBy");
    public static final FieldDescriptor OVERFLOW_COUNT_KEY = FieldDescriptor.of("overflowCount");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ExceptionBase2 exceptionBase2 = (ExceptionBase2) obj;
        FieldWriter fieldWriter = (FieldWriter) obj2;
        ExceptionInfo exceptionInfo = (ExceptionInfo) exceptionBase2;
        fieldWriter.writeObject(TYPE_KEY, exceptionInfo.type);
        fieldWriter.writeObject(REASON_KEY, exceptionInfo.reason);
        fieldWriter.writeObject(FRAMES_KEY, exceptionInfo.frames);
        fieldWriter.writeObject(CAUSED_BY_KEY, exceptionInfo.causedBy);
        fieldWriter.writeInt(OVERFLOW_COUNT_KEY, exceptionInfo.overflowCount);
    }
}
