/*
 * One entry of a TieredMap's sorted list part. It orders by key, and setValue refuses once the
 * map is immutable. Equality and hash follow the Map.Entry rules.
 */
package app.core;

import java.util.Map;
import java.util.Objects;

/**
 * Entries order only against other entries of the same type, by their keys' own compareTo; the key
 * is fixed, and only the value can change, through setValue, which asks the owning map first.
 */
public final class TieredMapEntry implements Comparable, Map.Entry {
    public final TieredMap map;
    public final Comparable key;
    public Object value;

    public TieredMapEntry(TieredMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public int compareTo(Object other) {
        // Comparing with any other kind of object throws ClassCastException, and a null key here
        // throws NullPointerException.
        return this.key.compareTo(((TieredMapEntry) other).key);
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(Object newValue) {
        // The check runs before the write, so a refused call leaves the old value in place.
        this.map.checkMutable();
        Object old = this.value;
        this.value = newValue;
        return old;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // Any Map.Entry with equal key and value is equal, whatever its class.
        return Objects.equals(this.key, entry.getKey()) && Objects.equals(this.value, entry.getValue());
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, null counting as 0: key hash 6 and value hash 3 give 5.
        return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }
}
