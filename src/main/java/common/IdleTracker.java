/*
 * Time of the last user interaction, which the idle features measure from.
 */
package common;

import android.os.SystemClock;

public final class IdleTracker {
    public static volatile long lastInteractionAt = SystemClock.elapsedRealtime();

    private IdleTracker() {
    }

    public static void reset() {
        lastInteractionAt = SystemClock.elapsedRealtime();
    }
}
