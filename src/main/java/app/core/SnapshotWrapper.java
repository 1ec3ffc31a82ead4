/*
 * Hands on one Snapshot taken from a SnapshotSource.
 */
package app.core;

public final class SnapshotWrapper {
    public final Snapshot snapshot;

    public SnapshotWrapper(Snapshot snapshot) {
        this.snapshot = snapshot;
    }
}
