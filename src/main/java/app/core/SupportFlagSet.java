/*
 * Wraps an IntBooleanKey so that two sets are equal, and hash alike, exactly when their wrapped
 * keys are. containsAny reports whether any of the given indexes is set in the key's values.
 */
package app.core;

public final class SupportFlagSet {
    public final IntBooleanKey flags;

    public SupportFlagSet(IntBooleanKey callback) {
        this.flags = callback;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SupportFlagSet)) {
            return false;
        }
        SupportFlagSet supportFlagSet = (SupportFlagSet)object;
        return this.flags.equals(supportFlagSet.flags);
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }

    /**
     * Returns true on the first set index and false when called with no arguments.
     */
    public final boolean containsAny(int ... nArray) {
        int n = nArray.length;
        int n2 = 0;
        while (n2 < n) {
            if (this.flags.values.get(nArray[n2])) {
                return true;
            }
            ++n2;
        }
        return false;
    }
}
