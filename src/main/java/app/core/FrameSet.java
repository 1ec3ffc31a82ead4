/*
 * The metadata entries read from one media item, in the order they were found.
 */
package app.core;

public final class FrameSet {
    public final ResponseSource[] frames;

    public FrameSet(ResponseSource... frames) {
        this.frames = frames;
    }
}
