/*
 * A playback state update from the playback thread: the new state, how many operations it
 * acknowledges, and whether it carries a position discontinuity and for what reason.
 */
package app.core;

public final class PlaybackInfoUpdate {
    public Object playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;

    public PlaybackInfoUpdate(Object playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}
