/*
 * Wraps a SparseBooleanArray so that two sets are equal, and hash alike, exactly when their wrapped
 * arrays are. containsAny reports whether any of the given indexes is set in the array.
 */
package app.core;

import android.util.SparseBooleanArray;

public final class SupportFlagSet {
    public final SparseBooleanArray flags;

    public SupportFlagSet(SparseBooleanArray callback) {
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
            if (this.flags.get(nArray[n2])) {
                return true;
            }
            ++n2;
        }
        return false;
    }
}
