/*
 * The hero's video player as PlayerUtils.createPlayerView builds it: the container that is shown
 * while a video plays, the video view inside it and the poster image drawn over the video.
 */
package app.core;

public final class BlurHolder {
    public final Object container;
    public final Object videoView;
    public final Object imageView;

    public BlurHolder(Object container, Object videoView, Object imageView) {
        this.container = container;
        this.videoView = videoView;
        this.imageView = imageView;
    }
}
