/*
 * Gives back a segment that a buffer has emptied and unlinked. Buffer2 takes fresh segments for
 * every write, so a given-back segment is only cut loose here and left to the collector.
 */
package app.core;

public final class Qn0 {
    private Qn0() {
    }

    public static void l(BufferSegment segment) {
        segment.next = null;
        segment.prev = null;
        segment.pos = 0;
        segment.limit = 0;
    }
}
