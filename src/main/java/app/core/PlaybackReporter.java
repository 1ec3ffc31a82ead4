/*
 * Reports on a playback session; it keeps the video format now playing, which TokenUpdater fills
 * in with the frame size once the player knows it.
 */
package app.core;

public class PlaybackReporter {
    public TrackFormatInfo videoFormatInfo;
}
