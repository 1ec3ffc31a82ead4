/*
 * A chain of comparisons that stops at the first one that differs: l starts it, and while all so
 * far are equal it is the active chain (EQUAL); a difference turns it into LESS or GREATER, which
 * ignore every later comparison and give -1 or 1 as the result.
 */
package app.core;

import java.util.Comparator;

public abstract class ComparisonChain {
    public static final ComparisonChain l = new DefaultOrdering();
    public static final ComparisonChain EQUAL = l;
    public static final ComparisonChain LESS = new Decided(-1);
    public static final ComparisonChain GREATER = new Decided(1);

    public abstract ComparisonChain compareWith(Object left, Object right, Comparator comparator);

    public abstract ComparisonChain compareInts(int left, int right);

    public abstract ComparisonChain compareBooleansReversed(boolean left, boolean right);

    public abstract ComparisonChain compareBooleans(boolean left, boolean right);

    public abstract int zero();

    public final ComparisonChain compare(Object left, Object right, Comparator comparator) {
        return compareWith(left, right, comparator);
    }

    public final ComparisonChain compare(int left, int right) {
        return compareInts(left, right);
    }

    /** Compares false before true. */
    public final ComparisonChain ll(boolean left, boolean right) {
        return compareBooleans(left, right);
    }

    public final int result() {
        return zero();
    }

    /** A chain whose result is already known. */
    static final class Decided extends ComparisonChain {
        final int result;

        Decided(int result) {
            this.result = result;
        }

        @Override
        public ComparisonChain compareWith(Object left, Object right, Comparator comparator) {
            return this;
        }

        @Override
        public ComparisonChain compareInts(int left, int right) {
            return this;
        }

        @Override
        public ComparisonChain compareBooleansReversed(boolean left, boolean right) {
            return this;
        }

        @Override
        public ComparisonChain compareBooleans(boolean left, boolean right) {
            return this;
        }

        @Override
        public int zero() {
            return this.result;
        }
    }
}
