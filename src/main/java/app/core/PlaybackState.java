/*
 * A snapshot of the player's playback: the timeline, the media period being played, the player
 * state (1 idle, 2 buffering, 3 ready, 4 ended), the content position that was asked for and
 * where the last position discontinuity started, in microseconds.
 */
package app.core;

public final class PlaybackState {
    public final Clock3 timeline;
    public final PositionedValue periodId;
    public final int state;
    public final long requestedContentPositionUs;
    public final long discontinuityStartPositionUs;

    public PlaybackState(Clock3 timeline, PositionedValue periodId, int state, long requestedContentPositionUs,
            long discontinuityStartPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.state = state;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
    }
}
