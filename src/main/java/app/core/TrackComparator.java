/*
 * Two fixed orderings, chosen by kind: 0 puts tracks (TrackFormat) with the higher bitrate first;
 * 3 puts query matchers (Comparator2) with the lower cost, their total size, first, so that cheap
 * tests run first.
 */
package app.core;

import java.util.Comparator;

public final class TrackComparator implements Comparator {
    public final int kind;

    public TrackComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        if (this.kind == 0) {
            return Integer.compare(((TrackFormat) right).bitrate, ((TrackFormat) left).bitrate);
        }
        return Integer.compare(((Comparator2) left).getTotalSize(), ((Comparator2) right).getTotalSize());
    }
}
