/*
 * Holds an immutable description of a stretch of media: a source, start, duration, position, total
 * duration and flags for dynamic, live, audio, last-in-period and end-of-stream. The constructor
 * enforces how the flags may combine, and the with- methods return changed copies. Equality
 * compares every field.
 */
package app.core;

import java.util.Objects;

public final class StreamWindow {
    public final PositionedValue source;
    public final long startUs;
    public final long durationUs;
    public final long positionUs;
    public final long totalDurationUs;
    public final boolean isDynamic;
    public final boolean isLive;
    public final boolean hasAudio;
    public final boolean isLastInPeriod;
    public final boolean isEndOfStream;

    /**
     * Returns the same instance when the value is unchanged, so callers can compare by reference
     * to detect a change.
     */
    public final StreamWindow withStartUs(long startUs) {
        if (startUs == this.startUs) {
            return this;
        }
        return new StreamWindow(this.source, startUs, this.durationUs, this.positionUs, this.totalDurationUs, this.isDynamic, this.isLive, this.hasAudio, this.isLastInPeriod, this.isEndOfStream);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && StreamWindow.class == obj.getClass()) {
            StreamWindow streamWindow = (StreamWindow) obj;
            // Source is compared with Objects.equals, so it tolerates nulls on either side.
            if (this.startUs == streamWindow.startUs && this.durationUs == streamWindow.durationUs && this.positionUs == streamWindow.positionUs && this.totalDurationUs == streamWindow.totalDurationUs && this.isDynamic == streamWindow.isDynamic && this.isLive == streamWindow.isLive && this.hasAudio == streamWindow.hasAudio && this.isLastInPeriod == streamWindow.isLastInPeriod && this.isEndOfStream == streamWindow.isEndOfStream && Objects.equals(this.source, streamWindow.source)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is cast to int, keeping only its low 32 bits, so windows that differ only in
        // high bits share a hash; equal windows still always hash alike.
        return ((((((((((((((((((this.source.hashCode() + 527) * 31) + ((int) this.startUs)) * 31) + ((int) this.durationUs)) * 31) + ((int) this.positionUs)) * 31) + ((int) this.totalDurationUs)) * 31) + (this.isDynamic ? 1 : 0)) * 31) + (this.isLive ? 1 : 0)) * 31) + (this.hasAudio ? 1 : 0)) * 31) + (this.isLastInPeriod ? 1 : 0)) * 31) + (this.isEndOfStream ? 1 : 0);
    }

    public StreamWindow(PositionedValue source, long startUs, long durationUs, long positionUs, long totalDurationUs, boolean isDynamic, boolean isLive, boolean hasAudio, boolean isLastInPeriod, boolean isEndOfStream) {
        // End-of-stream and last-in-period both require hasAudio, e.g. isEndOfStream=true with
        // hasAudio=false fails the first check.
        MediaUtil.checkArgument(!isEndOfStream || hasAudio);
        MediaUtil.checkArgument(!isLastInPeriod || hasAudio);
        // A live window may set none of hasAudio, isLastInPeriod or isEndOfStream; isLive with
        // hasAudio fails here.
        MediaUtil.checkArgument((isLive && (hasAudio || isLastInPeriod || isEndOfStream)) ? false : true);
        this.source = source;
        this.startUs = startUs;
        this.durationUs = durationUs;
        this.positionUs = positionUs;
        this.totalDurationUs = totalDurationUs;
        this.isDynamic = isDynamic;
        this.isLive = isLive;
        this.hasAudio = hasAudio;
        this.isLastInPeriod = isLastInPeriod;
        this.isEndOfStream = isEndOfStream;
    }

    /**
     * Like withStartUs, returns this when the duration does not change.
     */
    public final StreamWindow withDurationUs(long durationUs) {
        if (durationUs == this.durationUs) {
            return this;
        }
        return new StreamWindow(this.source, this.startUs, durationUs, this.positionUs, this.totalDurationUs, this.isDynamic, this.isLive, this.hasAudio, this.isLastInPeriod, this.isEndOfStream);
    }
}
