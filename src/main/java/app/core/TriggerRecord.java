/*
 * One attribution trigger waiting to be registered: the id it is kept under and the time it was
 * recorded. A trigger whose id already has a stored time at least as new is not queued again.
 */
package app.core;

public final class TriggerRecord {
    public final int id;
    public final long timestamp;

    public TriggerRecord(int id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }
}
