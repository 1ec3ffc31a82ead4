/*
 * The frames of an animated GIF drawable: the decoder that yields them, the size they are shown
 * at and the first frame, decoded when the GIF was loaded.
 */
package app.core;

import android.graphics.Bitmap;
import com.bumptech.glide.Glide;

public final class FrameSequenceLoader {
    public final Glide glide;
    public final BitmapAnimationModel decoder;
    public final int width;
    public final int height;
    public final Bitmap firstFrame;

    public FrameSequenceLoader(Glide glide, BitmapAnimationModel decoder, int width, int height, Bitmap firstFrame) {
        this.glide = glide;
        this.decoder = decoder;
        this.width = width;
        this.height = height;
        this.firstFrame = firstFrame;
    }
}
