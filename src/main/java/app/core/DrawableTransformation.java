/*
 * Lets a transformation written for bitmaps run on a drawable resource. transform draws the
 * drawable into a bitmap taken from the shared pool, runs the wrapped transformation on it, and
 * wraps the output back up as a drawable resource. Equality, hashing and the cache digest all come
 * from the wrapped transformation alone, so requireBitmap does not affect them.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableTransformation implements ResourceTransformer {
    public final ResourceTransformer bitmapTransformation;
    public final boolean requireBitmap;

    public DrawableTransformation(ResourceTransformer bitmapTransformation, boolean requireBitmap) {
        this.bitmapTransformation = bitmapTransformation;
        this.requireBitmap = requireBitmap;
    }

    @Override
    public final Holder transform(Context context, Holder resource, int width, int height) {
        BitmapPool bitmapPool = com.bumptech.glide.b.I(context).getBitmapPool();
        Drawable drawable = (Drawable) resource.get();
        BitmapResource bitmapResource = AppHelpers.drawableToBitmap(bitmapPool, drawable, width, height);
        // Conversion failed: the input is returned untouched when a bitmap is optional, and the
        // method throws otherwise.
        if (bitmapResource == null) {
            if (!this.requireBitmap) {
                return resource;
            }
            throw new IllegalArgumentException("Unable to convert " + String.valueOf(drawable) + " to a Bitmap");
        }
        Holder transformed = this.bitmapTransformation.transform(context, bitmapResource, width, height);
        // The wrapped transformation returned its own input, so nothing changed; the converted
        // bitmap is released and the original drawable resource is returned instead of a new
        // wrapper.
        if (transformed.equals(bitmapResource)) {
            transformed.release();
            return resource;
        }
        Resources resources = context.getResources();
        return new BitmapResource(resources, transformed);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            return this.bitmapTransformation.equals(((DrawableTransformation) obj).bitmapTransformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.bitmapTransformation.hashCode();
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDigest(messageDigest);
    }
}
