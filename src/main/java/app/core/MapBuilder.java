/*
 * Collects entries for a ReadOnlyMap, in the order they are put. build(true) refuses a key that was
 * put twice; build(false) keeps the last value of such a key.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class MapBuilder {
    public final ArrayList keys;
    public final ArrayList values;

    public MapBuilder(int expectedSize) {
        this.keys = new ArrayList(expectedSize);
        this.values = new ArrayList(expectedSize);
    }

    public MapBuilder put(Object key, Object value) {
        this.keys.add(key);
        this.values.add(value);
        return this;
    }

    public ReadOnlyMap build(boolean throwIfDuplicateKeys) {
        LinkedHashMap map = new LinkedHashMap(Math.max(16, this.keys.size() * 2));
        for (int i = 0; i < this.keys.size(); i++) {
            Object key = this.keys.get(i);
            if (map.containsKey(key) && throwIfDuplicateKeys) {
                throw new IllegalArgumentException("Multiple entries with same key: " + key);
            }
            map.put(key, this.values.get(i));
        }
        return new ReadOnlyMap(map);
    }
}
