/*
 * Counts the users of a database that closes itself when idle. acquire adds one, release takes
 * one away and notes the time, so the database is closed only once nobody holds it.
 */
package app.core;

import android.os.SystemClock;

public final class AutoCloseHandle {
    public int refCount;
    public long lastReleaseTime;

    public final synchronized void acquire() {
        this.refCount++;
    }

    public final synchronized void release() {
        if (this.refCount <= 0) {
            throw new IllegalStateException("ref count is 0 or lower but we're supposed to decrement");
        }
        this.refCount--;
        this.lastReleaseTime = SystemClock.uptimeMillis();
    }
}
