/*
 * Maps playback times to positions in a stream: whether seeking is possible and the duration in
 * microseconds (C.TIME_UNSET, -9223372036854775807, when unknown).
 */
package app.core;

public interface SeekIndex {
    boolean isSeekable();

    long getDurationUs();
}
