/*
 * Timed items as a sorted list of time points: count points, the time of each, the index of the
 * first point after a time (-1 when none), and the items shown at a time.
 */
package app.core;

import java.util.List;

public interface SegmentTimeline {
    int indexFor(long timeUs);

    int count();

    long timeAt(int index);

    List itemsAt(long timeUs);
}
