/*
 * The natural order of Comparable values, and its reverse.
 */
package app.core;

import java.io.Serializable;

/**
 * Orders values by calling compareTo on the left one, so both must be Comparable or the cast
 * throws, and a null left value throws as well; ASCENDING is the one shared instance, and
 * DESCENDING is its reverse, built once from it.
 */
public final class Orderings extends ReversibleComparator implements Serializable {
    public static final Orderings ASCENDING = new Orderings();
    public static final ReversibleComparator DESCENDING = ASCENDING.reverse();

    private Orderings() {
        super(0);
    }

    @Override
    public final int compare(Object left, Object right) {
        return ((Comparable) left).compareTo(right);
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
