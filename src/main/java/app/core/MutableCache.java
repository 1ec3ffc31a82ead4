/*
 * The preferences of a data store as a map from key to value. A copy handed to an edit can be
 * changed through set (a null value removes the key); one that the store publishes is frozen, and
 * changing it throws IllegalStateException. Two caches are equal when their maps are.
 */
package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MutableCache {
    public final Map map;
    public final AtomicBoolean frozen;

    public MutableCache(Map map, boolean startFrozen) {
        this.map = map;
        this.frozen = new AtomicBoolean(startFrozen);
    }

    /** A read-only copy of the entries. */
    public final Map asMap() {
        return Collections.unmodifiableMap(new LinkedHashMap(map));
    }

    public final Object get(Object key) {
        return map.get(key);
    }

    public final void set(Object key, Object value) {
        checkMutable();
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public final void checkMutable() {
        if (frozen.get()) {
            throw new IllegalStateException("Preferences can't be changed once the store has published them.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof MutableCache && map.equals(((MutableCache) other).map);
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    @Override
    public final String toString() {
        return map.toString();
    }
}
