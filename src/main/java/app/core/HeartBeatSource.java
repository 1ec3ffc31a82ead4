/*
 * What the container provides for heartbeats; HeartBeatTracker, which records the day's heartbeat,
 * is the one kind.
 */
package app.core;

public interface HeartBeatSource {
}
