/*
 * A live entry of a HashStore, made for the key at a slot: the value is read from and written to
 * the store under that key, so it follows later changes.
 */
package app.core;

import java.util.Map;
import java.util.Objects;

public final class IndexedEntry implements Map.Entry {
    public final Map map;
    public final Object key;

    public IndexedEntry(HashStore source, int index) {
        this.map = (Map) (Object) source;
        this.key = source.keys()[index];
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return map.get(key);
    }

    @Override
    public Object setValue(Object value) {
        return map.put(key, value);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        return Objects.equals(key, entry.getKey()) && Objects.equals(getValue(), entry.getValue());
    }

    @Override
    public int hashCode() {
        Object value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }
}
