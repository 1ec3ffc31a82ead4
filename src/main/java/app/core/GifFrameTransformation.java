/*
 * Applies a wrapped bitmap transformation to an animated image's first frame and passes the
 * transformer and the new frame to the frame loader. It then returns the same resource, so the
 * change lives only in the loader's state. Equality, hash and digest all forward to the delegate,
 * so wrappers around equal delegates produce equal cache keys.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import app.core.BitmapResource;

public final class GifFrameTransformation implements ResourceTransformer {
    public final ResourceTransformer delegate;

    public GifFrameTransformation(ResourceTransformer resourceTransformer) {
        // A null delegate is rejected here, so the other methods never see one.
        CommonUtils.checkNotNull("Argument must not be null", resourceTransformer);
        this.delegate = resourceTransformer;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof GifFrameTransformation) {
            GifFrameTransformation other = (GifFrameTransformation) object;
            return this.delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final Holder transform(Context context, Holder object, int n, int n2) {
        AnimatedImageModel animatedImageModel = (AnimatedImageModel) object.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstFrame = animatedImageModel.state.frameLoader.firstFrame;
        BitmapResource bitmapResource = new BitmapResource(firstFrame, bitmapPool);
        ResourceTransformer resourceTransformer = this.delegate;
        Holder holder = resourceTransformer.transform(context, bitmapResource, n, n2);
        // The temporary wrapper is recycled only when the delegate produced a different resource;
        // when the delegate returned that same wrapper, it now holds the result and has to stay
        // alive.
        if (!bitmapResource.equals(holder)) {
            bitmapResource.release();
        }
        Bitmap bitmap = (Bitmap) holder.get();
        // The new frame and the transformer are handed to the loader rather than returned.
        animatedImageModel.state.frameLoader.replaceFrame(resourceTransformer, bitmap);
        return object;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.delegate.updateDigest(messageDigest);
    }
}
