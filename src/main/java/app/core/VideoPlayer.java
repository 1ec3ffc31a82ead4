/*
 * The shared preview player: a media3 ExoPlayer built from a ServiceConfig, seen as a Player so
 * that a PlayerView (BitmapHandler) shows it. The config's primary tracker hands the
 * VideoTrackSelector, whose video limits become the player's track selection parameters, and its
 * secondary tracker the BufferLoadControl, whose minimum and maximum become the buffer durations.
 * Beside it the player keeps the playback state that its playback info updates bring (the
 * operations still to acknowledge, a pending discontinuity, the masking position and the timelines
 * of its media source entries); updatePlaybackInfo makes an update the current state.
 */
package app.core;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;

public final class VideoPlayer extends ForwardingPlayer {
    public final ExoPlayer player;
    public int pendingOperations;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public PlaybackState playbackState;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    public final ArrayList mediaSourceEntries = new ArrayList();
    public final PlaybackPosition period = new PlaybackPosition();

    public VideoPlayer(ServiceConfig config) {
        this(build(config));
        SelectionParameters limits = ((VideoTrackSelector) config.primaryTracker.get()).getParameters();
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setMaxVideoSize(limits.maxVideoWidth, limits.maxVideoHeight)
                .setMaxVideoBitrate(limits.maxVideoBitrate).build());
    }

    private VideoPlayer(ExoPlayer player) {
        super(player);
        this.player = player;
    }

    private static ExoPlayer build(ServiceConfig config) {
        BufferLoadControl buffer = (BufferLoadControl) config.secondaryTracker.get();
        int minBufferMs = (int) (buffer.minBufferUs / 1000L);
        // Playback starts after 1000 ms buffered, or 2000 ms after a rebuffer, as PlayerUtils checks.
        return new ExoPlayer.Builder(config.context)
                .setLooper(config.playbackLooper)
                .setLoadControl(new DefaultLoadControl.Builder()
                        .setBufferDurationsMs(minBufferMs, (int) (buffer.maxBufferUs / 1000L), 1000, 2000).build())
                .build();
    }

    /**
     * Makes info the player's playback state. The reason, position change, discontinuity start
     * and seek flags tell what the update brought; the wrapped player tells its own listeners.
     */
    public final void updatePlaybackInfo(PlaybackState info, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityWindowStartPositionUs, int ignored, boolean repeatCurrentMediaItem) {
        this.playbackState = info;
    }
}
