/*
 * Base for bitmap transformations: transform validates the requested size, replaces
 * Integer.MIN_VALUE with the source bitmap's own width or height, and hands the pool and bitmap to
 * the subclass's transformBitmap. If the subclass returns the same bitmap, the original holder
 * comes back unchanged; otherwise the new bitmap is wrapped in a BitmapHolder with the pool.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements ResourceTransformer {
    @Override
    public final Holder transform(final Context context, final Holder resource, final int outWidth, final int outHeight) {
        // Invalid sizes are rejected before the bitmap is read, so subclasses never receive them.
        if (!Util.isValidDimensions(outWidth, outHeight)) throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        final BitmapPool pool = com.bumptech.glide.b.I(context).getBitmapPool();
        final Bitmap bitmap = (Bitmap)resource.get();
        // Integer.MIN_VALUE stands for the bitmap's original size
        final int width = (outWidth == Integer.MIN_VALUE) ? bitmap.getWidth() : outWidth;
        final int height = (outHeight == Integer.MIN_VALUE) ? bitmap.getHeight() : outHeight;
        final Bitmap transformBitmap = this.transformBitmap(pool, bitmap, width, height);
        // An equal bitmap means nothing changed, so the caller keeps its own holder and no new
        // holder is obtained.
        if (bitmap.equals(transformBitmap)) return resource;
        return BitmapResource.of(transformBitmap, pool);
    }

    public abstract Bitmap transformBitmap(final BitmapPool p0, final Bitmap p1, final int p2, final int p3);
}
