/*
 * Stateless encoder, used through INSTANCE, that writes a TimeRange as two long fields, startMs
 * and then endMs, through a FieldWriter.
 */
package app.core;

import java.io.IOException;
import java.util.HashMap;

public final class TimeRangeAdapter implements ObjectEncoder {

   public static final TimeRangeAdapter INSTANCE = new TimeRangeAdapter();

   public static final FieldDescriptor START_MS_FIELD;
   public static final FieldDescriptor END_MS_FIELD;

   static {
      // Each descriptor carries a protobuf tag annotation keyed by LogRecord.class: startMs gets
      // tag 1 and endMs gets tag 2, and the encoded form identifies fields by these tags rather
      // than by name.
      HashMap startAnnotations = StringFormatter.mapOf(LogRecord.class, new ProtobufTagAnnotation(1));
      START_MS_FIELD = new FieldDescriptor("startMs", StringFormatter.encodeAnnotations(startAnnotations));
      HashMap endAnnotations = StringFormatter.mapOf(LogRecord.class, new ProtobufTagAnnotation(2));
      END_MS_FIELD = new FieldDescriptor("endMs", StringFormatter.encodeAnnotations(endAnnotations));
   }

   @Override
   public final void encode(Object value, Object output) throws IOException {
      TimeRange timeRange = (TimeRange)value;
      FieldWriter writer = (FieldWriter)output;
      // The value is cast without checks, so passing anything other than a TimeRange and
      // FieldWriter throws ClassCastException.
      writer.writeLong(START_MS_FIELD, timeRange.start);
      writer.writeLong(END_MS_FIELD, timeRange.end);
   }
}
