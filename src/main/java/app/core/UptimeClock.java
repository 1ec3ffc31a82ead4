/*
 * The monotonic clock of the event store: milliseconds since boot, sleep included, which the
 * wall clock's changes don't move.
 */
package app.core;

import android.os.SystemClock;

public final class UptimeClock implements Clock {
    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
