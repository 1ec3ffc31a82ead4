/*
 * A track output that keeps nothing of what it is given.
 */
package app.core;

public final class DiscardingTrackSink implements MediaTrackSink {
}
