/*
 * Where to start cutting a timeline (C.TIME_UNSET for its beginning) and whether to wrap around
 * to the segments before that time.
 */
package app.core;

public final class SegmentRequest {
    public final long time;
    public final boolean reverse;

    public SegmentRequest(long time, boolean reverse) {
        this.time = time;
        this.reverse = reverse;
    }
}
