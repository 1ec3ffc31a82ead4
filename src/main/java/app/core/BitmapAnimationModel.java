/*
 * Decodes the frames of one GIF: the standard GIF decoder over the data and header, taking its
 * bitmaps from the pools in the provider (kind 9: a bitmap pool and an array pool). frameIndex is
 * the frame that nextFrame decodes; it starts before the first frame.
 */
package app.core;

import android.graphics.Bitmap;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import java.nio.ByteBuffer;

public final class BitmapAnimationModel extends StandardGifDecoder {
    public final GifHeaderInfo header;
    public int frameIndex = -1;

    public BitmapAnimationModel(ConfigManager provider, GifHeaderInfo header, ByteBuffer data, int sampleSize) {
        super(new GifBitmapProvider((BitmapPool) provider.primary, (ArrayPool) provider.secondary), header.header, data, sampleSize);
        this.header = header;
    }

    public final void setBitmapConfig(Bitmap.Config config) {
        setDefaultBitmapConfig(config);
    }

    public final Bitmap nextFrame() {
        // The decoder's own frame pointer is moved on until it stands at frameIndex.
        while (getCurrentFrameIndex() != this.frameIndex) {
            advance();
        }
        return getNextFrame();
    }
}
