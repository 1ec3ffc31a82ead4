/*
 * Pair of a Number and an Integer with value equality: equal when both parts are equal, hash first
 * × 37 + second. Both parts must be non-null, and Integer 1 and Long 1 as first are unequal.
 */
package app.core;

public final class NumberPair {
    public final Number first;
    public final Integer second;

    public NumberPair(Number number, Integer num) {
        this.first = number;
        this.second = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof NumberPair) {
                NumberPair other = (NumberPair) obj;
                if (this.first.equals(other.first) && this.second.equals(other.second)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.second.hashCode() + this.first.hashCode() * 37;
    }
}
