/*
 * Collects key-value pairs in insertion order and builds a Data from them. put drops the key for
 * a null value.
 */
package app.core;

import androidx.work.Data;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DataBuilder {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    /** The int is unused; callers pass 0. */
    public DataBuilder(int unused) {
    }

    public final DataBuilder put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return this;
    }

    public final DataBuilder putAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public final Data build() {
        return new Data(values);
    }
}
