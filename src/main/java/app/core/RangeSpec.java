/*
 * Immutable named range between two TrackFormat bounds, plus two int bound types stored as
 * minCount and maxCount. equals and hashCode both cover all five fields, so equal instances hash
 * alike.
 */
package app.core;

import android.text.TextUtils;

public final class RangeSpec {

    public final String name;
    public final TrackFormat first;
    public final TrackFormat second;
    public final int minCount;
    public final int maxCount;

    public RangeSpec(String name, TrackFormat lowerBound, TrackFormat upperBound, int lowerBoundType, int upperBoundType) {
        // The first check passes only if at least one of the two bound types is 0.
        MediaUtil.checkArgument(lowerBoundType == 0 || upperBoundType == 0);
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException();
        }
        this.name = name;
        // getClass throws NullPointerException for a null bound, so neither field can hold null.
        lowerBound.getClass();
        this.first = lowerBound;
        upperBound.getClass();
        this.second = upperBound;
        this.minCount = lowerBoundType;
        this.maxCount = upperBoundType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || RangeSpec.class != other.getClass()) {
            return false;
        }
        RangeSpec that = (RangeSpec) other;
        if (minCount != that.minCount || maxCount != that.maxCount
                || !name.equals(that.name)
                || !first.equals(that.first)
                || !second.equals(that.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded with 527 and folds in minCount, then maxCount. name goes through
        // StringFormat.combineHash, and then first and second are added with a multiply by 31
        // between them.
        int hash = StringFormat.combineHash(((527 + minCount) * 31 + maxCount) * 31, 31, name);
        int result = (first.hashCode() + hash) * 31;
        return second.hashCode() + result;
    }
}
