package app.core;

import java.util.List;
import java.util.Objects;

/**
 * Mutable holder of a label, a name and a list of items, compared and hashed by value over all
 * three fields.
 */
public final class Snapshot {
    public String label;
    public String name;
    public List items;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Snapshot)) {
            return false;
        }
        Snapshot snapshot = (Snapshot) obj;
        // Objects.equals matches null fields only with null. Changing a field after the snapshot
        // is stored in a hashed collection changes its hash, so it may no longer be found.
        return Objects.equals(this.name, snapshot.name) && Objects.equals(this.label, snapshot.label) && Objects.equals(this.items, snapshot.items);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.label, this.items);
    }
}
