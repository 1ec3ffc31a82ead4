/*
 * An image resource around a bitmap. Made by of, it holds a decoded bitmap and hands it back to
 * its pool on release. Made from Resources and another bitmap resource, it shows that bitmap as a
 * BitmapDrawable, built on each get, and releases the inner resource.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BitmapResource implements Holder {
    public final Bitmap bitmap;
    public final BitmapPool pool;
    public final Resources resources;
    public final Holder inner;

    public BitmapResource(Bitmap bitmap, BitmapPool pool) {
        if (bitmap == null || pool == null) {
            throw new NullPointerException("Bitmap and pool must not be null");
        }
        this.bitmap = bitmap;
        this.pool = pool;
        this.resources = null;
        this.inner = null;
    }

    public BitmapResource(Resources resources, Holder inner) {
        if (resources == null || inner == null) {
            throw new NullPointerException("Resources and resource must not be null");
        }
        this.bitmap = null;
        this.pool = null;
        this.resources = resources;
        this.inner = inner;
    }

    /** A resource for the bitmap, or null when there is no bitmap. */
    public static BitmapResource of(Bitmap bitmap, BitmapPool pool) {
        return bitmap == null ? null : new BitmapResource(bitmap, pool);
    }

    @Override
    public final Class getType() {
        return this.inner == null ? Bitmap.class : BitmapDrawable.class;
    }

    @Override
    public final Object get() {
        return this.inner == null ? this.bitmap : new BitmapDrawable(this.resources, (Bitmap) this.inner.get());
    }

    @Override
    public final int getCount() {
        return this.inner == null ? this.bitmap.getAllocationByteCount() : this.inner.getCount();
    }

    @Override
    public final void release() {
        if (this.inner == null) {
            this.pool.put(this.bitmap);
        } else {
            this.inner.release();
        }
    }
}
