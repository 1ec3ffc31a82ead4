/*
 * A group of cues shown together from startTime for duration, so until endTime. SubtitleTimeline
 * keeps these sorted by start time.
 */
package app.core;

import java.util.List;

public final class TimedCues {
    public final List cues;
    public final long startTime;
    public final long duration;
    public final long endTime;

    public TimedCues(List cues, long startTime, long duration) {
        this.cues = cues;
        this.startTime = startTime;
        this.duration = duration;
        this.endTime = (startTime == -9223372036854775807L || duration == -9223372036854775807L)
                ? -9223372036854775807L : startTime + duration;
    }
}
