/*
 * The billing broadcast actions and the action type each is logged as. register takes count
 * pairs laid out as key, value, key, value in keysAndValues, adds them to the registry and gives
 * the pairs as a read-only map in that order; a key given twice throws. The third argument is not
 * used.
 */
package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BroadcastRegistry {
    public static final Map<Object, Object> registered = Collections.synchronizedMap(new LinkedHashMap<>());

    private BroadcastRegistry() {
    }

    public static Map<Object, Object> register(int count, Object[] keysAndValues, Object unused) {
        LinkedHashMap<Object, Object> pairs = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            Object key = keysAndValues[2 * i];
            if (pairs.put(key, keysAndValues[2 * i + 1]) != null) {
                throw new IllegalArgumentException("Multiple entries with same key: " + key);
            }
        }
        registered.putAll(pairs);
        return Collections.unmodifiableMap(pairs);
    }
}
