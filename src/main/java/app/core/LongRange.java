/*
 * An immutable pair of long bounds that is compared by value.
 */
package app.core;

public final class LongRange {
    public final long start;
    public final long end;

    public LongRange(long j, long j2) {
        this.start = j;
        this.end = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof LongRange) && this.start == ((LongRange) obj).start && this.end == ((LongRange) obj).end);
    }

    @Override
    public final int hashCode() {
        // Only the low 32 bits of each bound feed the hash, so ranges that differ only above bit
        // 31 share a hash.
        return ((int) this.start * 31) + ((int) this.end);
    }
}
