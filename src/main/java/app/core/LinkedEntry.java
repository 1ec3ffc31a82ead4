/*
 * Immutable key-value pair for Map.Entry use, carrying public prev and next links that this class
 * never assigns itself.
 */
package app.core;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    public LinkedEntry prev;
    public LinkedEntry next;

    public LinkedEntry(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Only another LinkedEntry can be equal; other Map.Entry implementations with the same key
        // and value compare unequal here.
        if (!(object instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry entry = (LinkedEntry) object;
        // key and value must be non-null, because both equals and hashCode call methods on them.
        return this.key.equals(entry.key) && this.value.equals(entry.value);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XOR of the key and value hashes, the same formula Map.Entry specifies for its hashCode.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
