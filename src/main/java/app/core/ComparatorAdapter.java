/*
 * Wraps a TrackComparator so it can be used where a ReversibleComparator is expected, passing
 * every compare call straight through and taking equality, hash code and text from the wrapped
 * comparator alone.
 */
package app.core;

import java.io.Serializable;

public final class ComparatorAdapter extends ReversibleComparator implements Serializable {
    public final TrackComparator comparator;

    public ComparatorAdapter(TrackComparator trackComparator) {
        super(0);
        this.comparator = trackComparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        return this.comparator.compare(left, right);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Adapters are equal exactly when their wrapped comparators are, which keeps equals
        // consistent with hashCode.
        if (obj instanceof ComparatorAdapter) {
            return this.comparator.equals(((ComparatorAdapter) obj).comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
