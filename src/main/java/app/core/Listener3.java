/*
 * Told about a WorkRequest that was queued on a TaskQueue.
 */
package app.core;

public interface Listener3 {
}
