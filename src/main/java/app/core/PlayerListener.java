/*
 * Callbacks of the launcher's player to a listener it holds: playback state and errors, the end of
 * playback, the fade-out of the cover image, the overlay, the video size and a changed payload.
 * Each does nothing unless the listener overrides it.
 */
package app.core;

public interface PlayerListener {
    default void onPlaybackState(int state) {}

    default void onPlayerError(PlaybackError error) {}

    default void onFinished(PlaybackError error) {}

    default void fadeOut() {}

    default void onOverlayChanged(int overlayState, boolean active) {}

    default void onVideoSizeChanged(Dimensions videoSize) {}

    default void onPayloadChanged(int index, Payload previous, Payload current) {}
}
