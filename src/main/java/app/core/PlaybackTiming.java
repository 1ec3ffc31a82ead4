/*
 * Mutable holder for a count, an index and a start time.
 */
package app.core;

public final class PlaybackTiming {

    public int count;
    public int index;

    public long startTime;

}
