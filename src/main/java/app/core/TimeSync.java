/*
 * The network time state: whether the SNTP offset has been loaded and the offset to add to
 * elapsedRealtime to get network time. syncLock keeps one load running at a time; stateLock
 * guards the two values.
 */
package app.core;

public final class TimeSync {
    public static final Object syncLock = new Object();
    public static final Object stateLock = new Object();
    public static boolean synced;
    public static long offset;

    private TimeSync() {
    }
}
