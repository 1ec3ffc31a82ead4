/*
 * A segment of a concurrent linked list, numbered by id. A removed segment is stepped over by
 * list walks, and remove unlinks it.
 */
package app.core;

public abstract class ListSegment extends SegmentFields {
    public final long id;

    public ListSegment(long id) {
        this.id = id;
    }

    public abstract boolean isRemoved();

    public abstract void remove();
}
