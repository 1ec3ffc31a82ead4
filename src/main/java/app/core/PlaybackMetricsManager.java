/*
 * Reports a player's media metrics to the platform: each event goes to its playback session.
 */
package app.core;

import android.media.metrics.PlaybackSession;

public final class PlaybackMetricsManager {
    public final PlaybackSession playbackSession;

    public PlaybackMetricsManager(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
