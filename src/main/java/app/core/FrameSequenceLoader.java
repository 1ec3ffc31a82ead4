/*
 * The frames of an animated GIF drawable: the decoder that yields them, the size they are shown
 * at and the first frame, decoded when the GIF was loaded. Frames load through the request
 * manager into the current, next and pending targets while running; the callbacks are told of
 * each new frame. replaceFrame puts a transformed first frame (and its transformation) in place,
 * and releasing the drawable clears it all, after which the loader is cleared for good.
 */
package app.core;

import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.ArrayList;

public final class FrameSequenceLoader {
    public final Glide glide;
    public final BitmapAnimationModel decoder;
    public final RequestManager requests;
    public final BitmapPool bitmapPool;
    public final ArrayList callbacks = new ArrayList();
    public int width;
    public int height;
    public Bitmap firstFrame;
    /** The first frame's size in bytes. */
    public int firstFrameSize;
    public ResourceTransformer transformation;
    public boolean running;
    public boolean cleared;
    public FrameTarget current;
    public FrameTarget next;
    public FrameTarget pending;

    public FrameSequenceLoader(Glide glide, BitmapAnimationModel decoder, int width, int height, Bitmap firstFrame) {
        this.glide = glide;
        this.decoder = decoder;
        this.requests = Glide.with(glide.getContext());
        this.bitmapPool = glide.getBitmapPool();
        this.width = width;
        this.height = height;
        this.firstFrame = firstFrame;
        this.firstFrameSize = firstFrame.getAllocationByteCount();
    }

    /** The frames are shown through transformation from now on; frame is the transformed first frame. */
    public void replaceFrame(ResourceTransformer transformation, Bitmap frame) {
        this.transformation = transformation;
        this.firstFrame = frame;
        this.firstFrameSize = frame.getAllocationByteCount();
        this.width = frame.getWidth();
        this.height = frame.getHeight();
    }
}
