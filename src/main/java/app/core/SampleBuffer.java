/*
 * The queue of samples one track of a media period has loaded and not yet read: reset drops them
 * all. session is the DRM session the samples are read with (null when none), handle what its
 * owner is told on release, and lastItem the format last handed downstream.
 */
package app.core;

import java.util.ArrayDeque;

public final class SampleBuffer {
    public final ArrayDeque<Object> samples = new ArrayDeque<>();
    public Callback3 session;
    public Object handle;
    public Object lastItem;

    public final void reset() {
        this.samples.clear();
    }
}
