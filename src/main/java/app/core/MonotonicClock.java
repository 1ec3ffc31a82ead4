/*
 * A clock that only moves forward: milliseconds since boot, sleep included.
 */
package app.core;

import android.os.SystemClock;

public final class MonotonicClock {
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
