/*
 * Takes a fresh Snapshot on each call.
 */
package app.core;

public interface SnapshotSource {
    Object getSnapshot();
}
