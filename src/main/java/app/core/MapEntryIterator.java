/*
 * Walks a JsonMap by index and returns itself from next as the current entry, so the entry methods
 * read and write the map slot at the current index. An entry is usable only after next and before
 * remove; before the first next or after a remove, every entry method throws. Because the same
 * object is reused, a caller that keeps an entry from an earlier step sees the current slot, not
 * the one it was given.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class MapEntryIterator implements Iterator, Map.Entry {
    /**
     * Index of the last slot, taken at construction and lowered only by remove, so size changes
     * made to the map elsewhere are not seen.
     */
    public int end;
    public final JsonMap entry;
    public int index;
    public boolean valid;

    public MapEntryIterator(JsonMap jsonMap) {
        this.entry = jsonMap;
        this.end = jsonMap.size - 1;
        // Starts before the first slot, so the first next lands on 0.
        this.index = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        if (!AppHelpers2.equalsNullSafe(entry.getKey(), this.entry.keyAt(this.index)) || !AppHelpers2.equalsNullSafe(entry.getValue(), this.entry.valueAt(this.index))) {
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return this.entry.keyAt(this.index);
    }

    @Override
    public final Object getValue() {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return this.entry.valueAt(this.index);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final int hashCode() {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        Object keyAt = this.entry.keyAt(this.index);
        Object valueAt = this.entry.valueAt(this.index);
        // Follows the Map.Entry hash rule: key hash XOR value hash, with null counting as 0.
        return (keyAt == null ? 0 : keyAt.hashCode()) ^ (valueAt != null ? valueAt.hashCode() : 0);
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.index++;
            this.valid = true;
            return this;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (this.valid) {
            // Moving index and end back one makes the next call revisit this position, and the
            // walk stops one slot earlier. For example, with size 3, removing at index 1 leaves
            // index 0 and end 1, so next returns index 1 again. Clearing valid makes a second
            // remove throw.
            this.entry.removeAt(this.index);
            this.index--;
            this.end--;
            this.valid = false;
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public final Object setValue(Object obj) {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return this.entry.setValueAt(this.index, obj);
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
