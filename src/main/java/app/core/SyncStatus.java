/*
 * The remote sync's state as its client shows it: whether a sync runs now, and when the last one
 * ended, in epoch milliseconds (0 for never).
 */
package app.core;

public final class SyncStatus {
    public final boolean syncing;
    public final long lastSyncMillis;

    public SyncStatus(boolean syncing, long lastSyncMillis) {
        this.syncing = syncing;
        this.lastSyncMillis = lastSyncMillis;
    }
}
