/*
 * Orders items first by visible, which comes from whether the format support value passes
 * BaseRenderer2.supportsFormat, and then by flagged, which is bit 0 of format.selectionFlags;
 * in each, false comes before true.
 */
package app.core;

public final class SortKey implements Comparable {
    public final boolean flagged;
    public final boolean visible;

    public SortKey(TrackFormat format, int formatSupport) {
        this.flagged = (format.selectionFlags & 1) != 0;
        this.visible = BaseRenderer2.supportsFormat(formatSupport, false);
    }

    @Override
    public final int compareTo(Object obj) {
        SortKey other = (SortKey) obj;
        int byVisible = Boolean.compare(this.visible, other.visible);
        return byVisible != 0 ? byVisible : Boolean.compare(this.flagged, other.flagged);
    }
}
