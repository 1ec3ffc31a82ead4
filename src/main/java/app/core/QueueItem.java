/*
 * One queued media chunk ahead of the playback position, as a track selection sees the queue.
 */
package app.core;

public interface QueueItem {
}
