/*
 * Serializable filter that is the logical AND of a list of ObjectFilter instances, checked in list
 * order.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

public final class AndPredicate implements ObjectFilter, Serializable {
    public final List<ObjectFilter> predicates;

    public AndPredicate(List<ObjectFilter> predicates) {
        this.predicates = predicates;
    }

    @Override
    public final boolean apply(Object input) {
        // Stops at the first filter that rejects the input; an empty list accepts everything.
        for (int i = 0; i < this.predicates.size(); i++) {
            if (!((ObjectFilter) this.predicates.get(i)).apply(input)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            AndPredicate other = (AndPredicate) obj;
            // Equal only to another AndPredicate whose list is equal, so the order of the filters
            // matters.
            return this.predicates.equals(other.predicates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed constant to the list hash, so the result differs from the hash of the bare
        // list.
        return 306654252 + this.predicates.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Predicates.and(a,b) using each filter's toString, joined by commas with no
        // spaces.
        StringBuilder sb = new StringBuilder("Predicates.and(");
        boolean first = true;
        for (Object element : this.predicates) {
            if (!first) {
                sb.append(',');
            }
            sb.append(element);
            first = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
