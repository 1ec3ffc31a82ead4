/*
 * Told when a codec adapter has rendered an output frame: the adapter, the frame's presentation
 * time and the system time it was rendered at.
 */
package app.core;

public interface FrameRenderedListener {
    void onFrameRendered(Object codec, long presentationTimeUs, long nanoTime);
}
