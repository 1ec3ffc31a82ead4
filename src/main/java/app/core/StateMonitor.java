/*
 * Records the frame timings of the fragments the watcher follows.
 */
package app.core;

public interface StateMonitor {
}
