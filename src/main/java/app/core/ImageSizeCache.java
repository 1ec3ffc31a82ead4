/*
 * LruCache that measures each entry by one of two rules chosen by kind, and maxSize is checked
 * against those computed sizes.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

public final class ImageSizeCache extends LruCache {
    public final int kind;

    public ImageSizeCache(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    /**
     * Kind 0 sizes a Drawable from its intrinsic width and height, each clamped to 1..1024, so a
     * 2000x50 drawable costs 1024*50*4 = 204800 and a -1 dimension counts as 1; other kinds use
     * the Bitmap's allocation byte count.
     */
    public final int sizeOf(final Object key, final Object value) {
        switch (this.kind) {
            case 0: {
                final String name = (String) key;
                final Drawable drawable = (Drawable) value;
                final int width = PlayerUtils.clampInt(drawable.getIntrinsicWidth(), 1, 1024);
                return PlayerUtils.clampInt(drawable.getIntrinsicHeight(), 1, 1024) * width * 4;
            }
            default: {
                final String name = (String) key;
                return ((Bitmap) value).getAllocationByteCount();
            }
        }
    }
}
