/*
 * Splits a large key map into maps of at most 999 entries, the most parameters one SQLite query
 * takes, and hands each to the callback in turn. The batches share the value objects with the
 * original map, so rows that the callback adds to a value list land in the original map too.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class QueryBatching {
    public static final int MAX_BIND_PARAMETERS = 999;

    private QueryBatching() {
    }

    public static void splitIntoBatches(HashMap map, Mapper callback) {
        HashMap batch = new HashMap(MAX_BIND_PARAMETERS);
        for (Object item : map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            batch.put(entry.getKey(), entry.getValue());
            if (batch.size() == MAX_BIND_PARAMETERS) {
                callback.invoke(batch);
                batch = new HashMap(MAX_BIND_PARAMETERS);
            }
        }
        if (!batch.isEmpty()) {
            callback.invoke(batch);
        }
    }
}
