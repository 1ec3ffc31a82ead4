/*
 * Encodes a CacheStats as two long fields through a FieldWriter: currentCacheSizeBytes with
 * protobuf tag 1 and maxCacheSizeBytes with tag 2. INSTANCE is the single shared encoder.
 */
package app.core;

import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsWriter implements EntryEncoder {
    public static final CacheStatsWriter INSTANCE = new CacheStatsWriter();
    public static final FieldKey CURRENT_CACHE_SIZE_BYTES;
    public static final FieldKey MAX_CACHE_SIZE_BYTES;

    static {
        // Each FieldKey carries an unmodifiable map holding its ProtobufTag annotation, which
        // gives the field its tag number.
        HashMap currentProperties = MapUtils.singletonMap(ProtobufTag.class, new ProtobufTagAnnotation(1));
        CURRENT_CACHE_SIZE_BYTES = new FieldKey("currentCacheSizeBytes", MapUtils.unmodifiable(currentProperties));
        HashMap maxProperties = MapUtils.singletonMap(ProtobufTag.class, new ProtobufTagAnnotation(2));
        MAX_CACHE_SIZE_BYTES = new FieldKey("maxCacheSizeBytes", MapUtils.unmodifiable(maxProperties));
    }

    @Override
    public final void writeTo(Object obj, Object obj2) throws IOException {
        // The arguments must be a CacheStats and a FieldWriter, or these casts throw
        // ClassCastException.
        CacheStats stats = (CacheStats) obj;
        FieldWriter writer = (FieldWriter) obj2;
        writer.writeLong(CURRENT_CACHE_SIZE_BYTES, stats.currentCacheSizeBytes);
        writer.writeLong(MAX_CACHE_SIZE_BYTES, stats.maxCacheSizeBytes);
    }
}
