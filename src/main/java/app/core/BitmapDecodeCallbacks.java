/*
 * What a bitmap decode tells its caller: when it has read the image's bounds and when a bitmap is
 * decoded, with the pool that bitmaps are returned to.
 */
package app.core;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface BitmapDecodeCallbacks {
    void onObtainBounds();

    void onDecodeComplete(Bitmap bitmap, BitmapPool pool);
}
