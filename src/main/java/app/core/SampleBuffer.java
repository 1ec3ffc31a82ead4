/*
 * The queue of samples one track of a media period has loaded and not yet read: reset drops them
 * all. session is the DRM session the samples are read with (null when none), handle what its
 * owner is told on release, and lastItem the format last handed downstream. As a subtitle
 * track's buffer, emit writes one encoded cue sample to output; maxTimestamp is the seek time
 * (unset until a seek) that older samples are held back from.
 */
package app.core;

import java.util.ArrayDeque;

public final class SampleBuffer {
    public final ArrayDeque<Object> samples = new ArrayDeque<>();
    public Callback3 session;
    public Object handle;
    public Object lastItem;
    public long maxTimestamp = -9223372036854775807L;
    public StreamListener output;

    public final void emit(PendingSample sample) {
        int size = sample.data.length;
        output.write(new WavChunkBuffer(sample.data), size, 0);
        output.sendSample(sample.timestamp, 1, size, 0, null);
    }

    public final void reset() {
        this.samples.clear();
    }
}
