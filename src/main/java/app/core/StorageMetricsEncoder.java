/*
 * A singleton encoder that writes a StorageMetrics value as the object field "storageMetrics".
 * That field's FieldDescriptor carries a read-only annotation map holding ProtobufTagAnnotation(1) under
 * the LogRecord key.
 */
package app.core;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ValueEncoder {
   public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
   public static final FieldDescriptor STORAGE_METRICS_FIELD;

   static {
      HashMap map = StringFormatter.mapOf(LogRecord.class, new ProtobufTagAnnotation(1));
      STORAGE_METRICS_FIELD = new FieldDescriptor("storageMetrics", StringFormatter.propertiesOf(map));
   }

   @Override
   public final void encode(Object obj, Object encoderContext) throws IOException {
      // The cast fails with ClassCastException for any object that is not a StorageMetrics.
      StorageMetrics metrics = (StorageMetrics) obj;
      ((FieldWriter) encoderContext).writeObject(STORAGE_METRICS_FIELD, metrics.value);
   }
}
