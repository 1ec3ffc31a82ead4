/*
 * Decodes to a Bitmap resource whose bitmap goes back to the given pool: decodeSource decodes a
 * platform ImageDecoder source at the requested size (DecoderAdapter's path), and as a registry
 * decoder it takes a GIF decoder (BitmapAnimationModel) and hands out its next frame.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import java.io.IOException;

public final class TranscoderAdapter implements ImageDecoder2 {
    public final BitmapPool bitmapPool;

    /** Bitmaps decoded without a pool are simply recycled when released. */
    public TranscoderAdapter() {
        this(new BitmapPoolAdapter());
    }

    public TranscoderAdapter(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public final Holder decodeSource(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new DecodeListener(width, height, options));
        return new BitmapResource(bitmap, this.bitmapPool);
    }

    @Override
    public final boolean canDecode(Object source, DecodeOptions options) {
        return true;
    }

    /** A decoder with no next frame gives no resource. */
    @Override
    public final Holder decode(Object source, int width, int height, DecodeOptions options) {
        Bitmap frame = ((BitmapAnimationModel) source).nextFrame();
        return frame == null ? null : new BitmapResource(frame, this.bitmapPool);
    }
}
