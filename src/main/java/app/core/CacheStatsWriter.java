/*
 * Encodes a CacheStats as two long fields through a FieldWriter: currentCacheSizeBytes with
 * protobuf tag 1 and maxCacheSizeBytes with tag 2. INSTANCE is the single shared encoder.
 */
package app.core;

import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsWriter implements H60 {
    public static final CacheStatsWriter INSTANCE = new CacheStatsWriter();
    public static final FieldDescriptor CURRENT_CACHE_SIZE_BYTES;
    public static final FieldDescriptor MAX_CACHE_SIZE_BYTES;

    static {
        // Each FieldDescriptor carries an unmodifiable map holding its LogRecord annotation, which
        // gives the field its tag number.
        HashMap currentProperties = StringFormatter.mapOf(LogRecord.class, new ProtobufTagAnnotation(1));
        CURRENT_CACHE_SIZE_BYTES = new FieldDescriptor("currentCacheSizeBytes", StringFormatter.propertiesOf(currentProperties));
        HashMap maxProperties = StringFormatter.mapOf(LogRecord.class, new ProtobufTagAnnotation(2));
        MAX_CACHE_SIZE_BYTES = new FieldDescriptor("maxCacheSizeBytes", StringFormatter.propertiesOf(maxProperties));
    }

    @Override
    public final void l(Object obj, Object obj2) throws IOException {
        // The arguments must be a CacheStats and a FieldWriter, or these casts throw
        // ClassCastException.
        CacheStats stats = (CacheStats) obj;
        FieldWriter writer = (FieldWriter) obj2;
        writer.writeLong(CURRENT_CACHE_SIZE_BYTES, stats.currentCacheSizeBytes);
        writer.writeLong(MAX_CACHE_SIZE_BYTES, stats.maxCacheSizeBytes);
    }
}
