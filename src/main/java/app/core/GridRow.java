/*
 * Layout state for one row split into spanCount spans. offsets holds spanCount+1 boundaries that
 * divide totalSize between the spans. positions holds one entry per span, with -1 meaning unset.
 * The start and end index and offset fields, together with height, mark the row's current extent.
 * reset clears that extent, and copyFrom copies another row's state over this one. spanCount must
 * be positive, because computePositions divides by it.
 */
package app.core;

import java.util.Arrays;

public final class GridRow {
    public final int[] offsets;
    public final int spanCount;

    public final int[] positions;
    public int startIndex;
    public int endIndex;
    public int startOffset;
    public int endOffset;
    public int height;
    public int totalSize;

    public GridRow(int spanCount, int totalSize) {
        this.spanCount = spanCount;
        this.totalSize = totalSize;
        this.startIndex = -1;
        this.endIndex = -1;
        int[] positions = new int[this.spanCount];
        for (int i = 0; i < this.spanCount; i++) {
            positions[i] = -1;
        }
        this.positions = positions;
        int[] offsets = new int[this.spanCount + 1];
        for (int i = 0; i < this.spanCount + 1; i++) {
            offsets[i] = 0;
        }
        this.offsets = offsets;
        // Computing the offsets in the constructor means the boundaries are valid from the start.
        // The last offset always equals totalSize.
        computePositions(this.totalSize);
    }

    // Splits size over the spans, spreading the remainder evenly
    public final void computePositions(int size) {
        this.totalSize = size;
        int i = 0;
        this.offsets[0] = 0;
        int size2 = this.spanCount;
        int i2 = size / size2;
        int i3 = size % size2;
        if (1 <= size2) {
            int i4 = 1;
            int totalOffset = 0;
            while (true) {
                i += i3;
                // The remainder is spread with an error accumulator that adds one extra unit to a
                // span whenever the running remainder passes the limit. For example, size 10 over
                // 3 spans gives offsets 0,3,6,10, and size 11 gives 0,4,7,11.
                if (i <= 0 || this.spanCount - i >= i3) {
                    totalOffset += i2;
                } else {
                    totalOffset += i2 + 1;
                    i -= this.spanCount;
                }
                this.offsets[i4] = totalOffset;
                if (i4 != size2) {
                    i4++;
                } else {
                    return;
                }
            }
        }
    }

    public final void reset(int totalWidth) {
        // endOffset and height both take the passed width, and every span position returns to -1.
        // The offsets array is left as computed.
        this.endOffset = totalWidth;
        this.height = totalWidth;
        for (int i = 0; i < this.spanCount; i++) {
            this.positions[i] = -1;
        }
        this.startOffset = 0;
        this.startIndex = -1;
        this.endIndex = -1;
    }

    public final boolean equals(Object object) {
        if (!(object instanceof GridRow)) {
            return false;
        }
        GridRow other = (GridRow) object;
        // Equality covers spanCount, totalSize, positions and the start and end indexes and
        // offsets. height and the offsets array are not compared, and hashCode leaves height out
        // too, which keeps the two consistent.
        if (this.spanCount != other.spanCount || this.totalSize != other.totalSize) {
            return false;
        }
        int i = 0;
        while (i < this.spanCount) {
            int i2 = this.positions[i];
            int i3 = other.positions[i];
            if (i2 != i3) {
                return false;
            }
            i++;
        }
        if (this.startIndex != other.startIndex || this.endIndex != other.endIndex || this.endOffset != other.endOffset || this.startOffset != other.startOffset) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = this.spanCount;
        result = (result * 31) + this.totalSize;
        result = (result * 31) + this.startIndex;
        result = (result * 31) + this.endIndex;
        result = (result * 31) + this.startOffset;
        return (((result * 31) + this.endOffset) * 31) + Arrays.hashCode(this.positions);
    }

    public final void copyFrom(GridRow other) {
        int[] otherOffsets = other.offsets;
        this.startIndex = other.startIndex;
        this.endIndex = other.endIndex;
        this.startOffset = other.startOffset;
        this.endOffset = other.endOffset;
        this.height = other.height;
        int i = 0;
        // The copy loop uses this row's spanCount, so the other row needs at least as many spans.
        // The final offset boundary is copied separately afterwards.
        while (i < this.spanCount) {
            this.positions[i] = other.positions[i];
            this.offsets[i] = otherOffsets[i];
            i++;
        }
        // totalSize is not copied, so a copied row is equal to its source only when the two
        // already share the same totalSize.
        this.offsets[this.spanCount] = otherOffsets[this.spanCount];
    }

    public final String toString() {
        int i = this.startIndex;
        int i2 = this.endIndex;
        int i3 = this.startOffset;
        int i4 = this.endOffset;
        int i5 = this.height;
        String arrays = Arrays.toString(this.positions);
        StringBuilder sb = StringFormat.builderOf(i, i2, "GridRow(startIndex=", ", endIndex=", ", startOffset=");
        StringFormat.appendPair(sb, i3, ", endOffset=", i4, ", height=");
        sb.append(i5);
        sb.append(", positions=");
        sb.append(arrays);
        sb.append(")");
        return sb.toString();
    }
}
