/*
 * Fans frame and motion callbacks out to up to two listeners each, with the targets set through
 * messages passed to ll. Message 7 sets outputFrameListener, 8 sets pendingCameraMotionListener,
 * and 10000 takes frameMetadataListener and cameraMotionListener from a yr0 payload. Every
 * dispatch skips null listeners, so any of them may be unset at any time.
 */
package app.core;

import android.media.MediaFormat;

public final class FrameListenerMultiplexer implements XF0, Xf, md0
{
    public Xf cameraMotionListener;
    public XF0 frameMetadataListener;
    public XF0 outputFrameListener;
    public Xf pendingCameraMotionListener;
    
    @Override
    public final void I(final long timeUs, final long releaseTime, final TrackFormat format, final MediaFormat mediaFormat) {
        // The metadata listener taken from the view is called before the one set by message 7.
        final XF0 frameMetadataListener = this.frameMetadataListener;
        if (frameMetadataListener != null) {
            frameMetadataListener.I(timeUs, releaseTime, format, mediaFormat);
        }
        final XF0 outputFrameListener = this.outputFrameListener;
        if (outputFrameListener != null) {
            outputFrameListener.I(timeUs, releaseTime, format, mediaFormat);
        }
    }
    
    @Override
    public final void l(final long timeUs, final float[] array) {
        final Xf cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.l(timeUs, array);
        }
        final Xf pendingCameraMotionListener = this.pendingCameraMotionListener;
        if (pendingCameraMotionListener != null) {
            pendingCameraMotionListener.l(timeUs, array);
        }
    }
    
    @Override
    public final void lI() {
        final Xf cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.lI();
        }
        final Xf pendingCameraMotionListener = this.pendingCameraMotionListener;
        if (pendingCameraMotionListener != null) {
            pendingCameraMotionListener.lI();
        }
    }
    
    @Override
    public final void ll(final int what, final Object payload) {
        // Any other message number is ignored; a payload of the wrong type fails with
        // ClassCastException at the casts below.
        if (what != 7) {
            if (what != 8) {
                if (what != 10000) {
                    return;
                }
                final yr0 view = (yr0)payload;
                // A null payload clears both listeners that came from the view and leaves the ones
                // set by messages 7 and 8 in place.
                if (view == null) {
                    this.frameMetadataListener = null;
                    this.cameraMotionListener = null;
                    return;
                }
                this.frameMetadataListener = view.getVideoFrameMetadataListener();
                this.cameraMotionListener = view.getCameraMotionListener();
                return;
            }
            this.pendingCameraMotionListener = (Xf)payload;
            return;
        }
        this.outputFrameListener = (XF0)payload;
    }
}
