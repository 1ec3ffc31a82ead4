/*
 * Ties fixed start and end values to a PlaybackParameters source; offset is mutable and starts at
 * zero.
 */
package app.core;

import androidx.media3.common.PlaybackParameters;

public final class TimeSpan {
    public final long end;
    public long offset;
    public final PlaybackParameters source;
    public final long start;

    public TimeSpan(PlaybackParameters playbackParameters, long j, long j2) {
        this.source = playbackParameters;
        this.start = j;
        this.end = j2;
    }
}
