/*
 * How many events were dropped, by log source: for each source, the count for each reason.
 */
package app.core;

import java.util.Map;

public final class DroppedEventCounts {
    /** Log source to a map of reason number to dropped count. */
    public final Map counts;

    public DroppedEventCounts(Map counts) {
        this.counts = counts;
    }
}
