/*
 * Value object that pairs a payload with index, subIndex, sequence and nextIndex, where -1 marks a
 * missing position. The shorter constructors fill missing positions with -1, equals and hashCode
 * cover all five fields, and withValue builds a copy that keeps the positions.
 */
package app.core;

public final class PositionedValue {
    public final int index;
    public final int subIndex;
    public final long sequence;
    public final int nextIndex;
    public final Object value;

    /**
     * Payload only: sequence and every position default to -1.
     */
    public PositionedValue(Object value) {
        this(-1L, value);
    }

    public PositionedValue(long sequence, Object value) {
        this(value, -1, -1, sequence, -1);
    }

    public PositionedValue(Object value, long sequence, int nextIndex) {
        this(value, -1, -1, sequence, nextIndex);
    }

    public PositionedValue(Object value, int index, int subIndex, long sequence, int nextIndex) {
        this.value = value;
        this.index = index;
        this.subIndex = subIndex;
        this.sequence = sequence;
        this.nextIndex = nextIndex;
    }

    public final boolean hasIndex() {
        return this.index != -1;
    }

    public final boolean equals(Object other) {
        // value must be non-null, because equals is called on it directly.
        return this == other || ((other instanceof PositionedValue) && this.value.equals(((PositionedValue) other).value) && this.index == ((PositionedValue) other).index && this.subIndex == ((PositionedValue) other).subIndex && this.sequence == ((PositionedValue) other).sequence && this.nextIndex == ((PositionedValue) other).nextIndex);
    }

    public final int hashCode() {
        // The long sequence is cast to int, so only its low 32 bits enter the hash; for example,
        // sequences 1 and 4294967297 contribute the same amount.
        return ((((((((this.value.hashCode() + 527) * 31) + this.index) * 31) + this.subIndex) * 31) + ((int) this.sequence)) * 31) + this.nextIndex;
    }

    public final PositionedValue withValue(Object newValue) {
        // Returns this same instance when the payload is equal, so a reference comparison shows
        // whether anything changed.
        if (this.value.equals(newValue)) {
            return this;
        }
        return new PositionedValue(newValue, this.index, this.subIndex, this.sequence, this.nextIndex);
    }
}
