/*
 * Compares by each comparator in turn; the first that tells the two apart decides, and two
 * objects all comparators find equal compare equal.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class ChainedComparator extends ReversibleComparator implements Serializable {
    public final Comparator[] comparators;

    public ChainedComparator(Comparator... comparators) {
        super(0);
        this.comparators = comparators;
    }

    @Override
    public final int compare(Object left, Object right) {
        for (Comparator comparator : comparators) {
            int result = comparator.compare(left, right);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof ChainedComparator && Arrays.equals(comparators, ((ChainedComparator) obj).comparators));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(comparators);
    }

    @Override
    public final String toString() {
        return "Ordering.compound(" + Arrays.toString(comparators) + ")";
    }
}
