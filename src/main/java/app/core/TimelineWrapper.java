/*
 * Timeline wrapper with two behaviours, chosen by the constructor. Mode 1, built with a
 * TimelineSpec, stamps that spec onto every window it returns. Mode 0, built from the clock alone,
 * adjusts each period based on its window. In mode 0 the timeline field holds a PlaybackState2
 * that is reused as scratch space for window lookups. Calls a mode does not handle fall through to
 * ForwardingTimeline.
 */
package app.core;

public final class TimelineWrapper extends ForwardingTimeline {
    public final int mode;
    public final Object timeline;

    public TimelineWrapper(Clock3 clock3, TimelineSpec timelineSpec) {
        super(clock3);
        this.mode = 1;
        this.timeline = timelineSpec;
    }

    @Override
    public PlaybackPosition getPeriod(int i, PlaybackPosition playbackPosition, boolean z) {
        switch (this.mode) {
            case 0:
                Clock3 wrapped = this.delegate;
                PlaybackPosition period = wrapped.getPeriod(i, playbackPosition, z);
                // Looks up the window that owns this period, writing into the shared scratch
                // object. If that window has an ad playback state, the period is reset from the
                // caller's playbackPosition fields with AdSchedule.EMPTY and true. Otherwise
                // it is only flagged as a placeholder.
                if (wrapped.getWindow(period.windowIndex, (PlaybackState2) this.timeline, 0).hasAdPlaybackState()) {
                    period.setPeriod(playbackPosition.id, playbackPosition.periodUid, playbackPosition.windowIndex, playbackPosition.positionInWindowUs, playbackPosition.durationUs, AdSchedule.EMPTY, true);
                } else {
                    period.isPlaceholder = true;
                }
                return period;
            default:
                return super.getPeriod(i, playbackPosition, z);
        }
    }

    @Override
    public PlaybackState2 getWindow(int i, PlaybackState2 playbackState2, long j) {
        switch (this.mode) {
            case 1:
                super.getWindow(i, playbackState2, j);
                PlaybackRequest playbackRequest = ((TimelineSpec) this.timeline).mediaItem;
                playbackState2.getClass();
                // The superclass fills the window first, and then the spec passed to the
                // constructor overwrites its timelineSpec, so callers always see this wrapper's
                // spec.
                playbackState2.timelineSpec = (TimelineSpec) this.timeline;
                return playbackState2;
            default:
                return super.getWindow(i, playbackState2, j);
        }
    }

    public TimelineWrapper(Clock3 clock3) {
        super(clock3);
        this.mode = 0;
        this.timeline = new PlaybackState2();
    }
}
