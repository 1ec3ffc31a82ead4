/*
 * The hero's video player as PlayerUtils.createPlayerView builds it: the container that is shown
 * while a video plays, the video view inside it and the poster image drawn over the video. As a
 * crash report session's workers (PreferenceEditor.workers) it holds the queue that saves the
 * session's metadata in the background.
 */
package app.core;

public final class BlurHolder {
    public final Object container;
    public final Object videoView;
    public final Object imageView;
    /** The TaskQueue that UpdateManager submits a session's metadata save to. */
    public Object queue;

    public BlurHolder(Object container, Object videoView, Object imageView) {
        this.container = container;
        this.videoView = videoView;
        this.imageView = imageView;
    }
}
