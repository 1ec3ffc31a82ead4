/*
 * Static one-line wrappers around platform media-metrics, job scheduling, surface control and
 * window blur APIs. Each method makes exactly one framework call on the object or value passed in
 * and keeps no state. Because every method touches those framework classes directly, callers must
 * only invoke them on platform levels where those classes exist.
 */
package app.core;

import android.app.job.JobInfo;
import android.media.metrics.LogSessionId;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.WindowManager;

public abstract class MediaMetricsHelper {

    /**
     * Marks the track change as a track being switched on.
     */
    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        builder.setTrackState(
            TrackChangeEvent.TRACK_STATE_ON);
    }

    /**
     * Marks the track change as a track being switched off.
     */
    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
        builder.setTrackState(
            TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int type) {
        return new TrackChangeEvent.Builder(type);
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    /**
     * Requests expedited scheduling for the job being built.
     */
    public static void markJobExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * The transaction is applied when the attached surface next draws, not at the time of this
     * call.
     */
    public static void applyDrawTransaction(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * True only when the id equals the platform's LOG_SESSION_ID_NONE value.
     */
    public static boolean isNoneSession(LogSessionId sessionId) {
        return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    /**
     * Blurs the content behind the window with a 60 px radius.
     */
    public static void applyLightBlurBehind(WindowManager.LayoutParams layoutParams) {
        layoutParams.setBlurBehindRadius(60);
    }

    /**
     * Stronger variant of the blur above, with an 80 px radius.
     */
    public static void applyStrongBlurBehind(WindowManager.LayoutParams layoutParams) {
        layoutParams.setBlurBehindRadius(80);
    }

    /**
     * Records the language of the new track.
     */
    public static void setTrackLanguage(TrackChangeEvent.Builder builder, String val) {
        builder.setLanguage(val);
    }

    public static void setTrackLanguageRegion(TrackChangeEvent.Builder builder, String val) {
        builder.setLanguageRegion(val);
    }

    public static void setStreamType(PlaybackMetrics.Builder builder, int val) {
        builder.setStreamType(val);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int val) {
        builder.setPlaybackType(val);
    }

    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long val) {
        builder.setMediaDurationMillis(val);
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float val) {
        builder.setVideoFrameRate(val);
    }

}
