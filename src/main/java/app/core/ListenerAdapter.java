/*
 * Passes a MediaCodec's frame-rendered callback on to a FrameRenderedListener, naming the codec
 * adapter that owns the codec in place of the codec itself.
 */
package app.core;

import android.media.MediaCodec;

public final class ListenerAdapter implements MediaCodec.OnFrameRenderedListener {
    public final Object adapter;
    public final FrameRenderedListener listener;
    public final int kind;

    public ListenerAdapter(Object adapter, FrameRenderedListener listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
