/*
 * Center-inside bitmap transformation for Glide: bitmaps that already fit the target are returned
 * as they are, so the base class keeps the original holder, and larger ones are scaled down to fit
 * using the pool. Every instance is equal and shares one hash and digest key, so caches treat all
 * of them as one transformation.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import java.security.MessageDigest;

public final class CenterInside extends BitmapTransformation {
    public static final byte[] CENTER_INSIDE_KEY;
    
    static {
        CENTER_INSIDE_KEY = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Digestible2.UTF_8);
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof CenterInside;
    }
    
    @Override
    public final int hashCode() {
        // A constant hash agrees with equals, which treats every CenterInside as equal.
        return -670243078;
    }
    
    @Override
    public final void updateDigest(final MessageDigest messageDigest) {
        messageDigest.update(CenterInside.CENTER_INSIDE_KEY);
    }
    
    @Override
    public final Bitmap transformBitmap(final BitmapPool glideBitmapPool, final Bitmap bitmap, final int outWidth, final int outHeight) {
        final Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Already fits: leave it untouched
        if (bitmap.getWidth() <= outWidth && bitmap.getHeight() <= outHeight) {
            return bitmap;
        }
        return TransformationUtils.fitCenter(glideBitmapPool, bitmap, outWidth, outHeight);
    }
}
