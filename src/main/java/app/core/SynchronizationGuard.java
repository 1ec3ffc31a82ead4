/*
 * Runs an event scheduler's critical sections one at a time; the event store is the one the
 * scheduler holds.
 */
package app.core;

public interface SynchronizationGuard {
}
