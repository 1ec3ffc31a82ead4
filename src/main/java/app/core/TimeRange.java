/*
 * Immutable start/end pair with value equality; it equals only another object of exactly this
 * class whose start and end both match.
 */
package app.core;

public final class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TimeRange.class == obj.getClass()) {
            TimeRange timeRange = (TimeRange) obj;
            if (this.start == timeRange.start && this.end == timeRange.end) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the low 32 bits of each field; e.g. start 1, end 2 gives 33. Ranges differing only
        // in high bits share a hash but still differ under equals.
        return ((int) this.start) * 31 + ((int) this.end);
    }
}
