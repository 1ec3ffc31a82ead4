/*
 * Holds a list of time segments, shown as "SlowMotion" by toString. The constructor walks the list
 * and requires each segment to start no earlier than the previous one ends, then hands that check
 * to MediaUtil.checkArgument. Equality and hash come from the list alone.
 */
package app.core;

import java.util.ArrayList;

public final class SegmentList implements ResponseSource {
    /**
     * Stored by reference, so later changes to the caller's list show through here and skip the
     * overlap check.
     */
    public final ArrayList segments;

    public SegmentList(ArrayList arrayList) {
        this.segments = arrayList;
        boolean overlapping = false;
        if (!arrayList.isEmpty()) {
            long previousEnd = ((TimeRange) arrayList.get(0)).end;
            for (int i = 1; i < arrayList.size(); i++) {
                // Touching ends are allowed: [0,10] then [10,20] passes, while [0,10] then [5,20]
                // is flagged because 5 < 10.
                if (((TimeRange) arrayList.get(i)).start < previousEnd) {
                    overlapping = true;
                    break;
                } else {
                    previousEnd = ((TimeRange) arrayList.get(i)).end;
                }
            }
        }
        MediaUtil.checkArgument(!overlapping);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SegmentList.class == obj.getClass()) {
            return this.segments.equals(((SegmentList) obj).segments);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
