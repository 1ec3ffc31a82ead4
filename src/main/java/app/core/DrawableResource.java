/*
 * Wraps a non-null Drawable whose handling depends on kind: kind 0 is an AnimatedImageModel backed
 * by a FrameSequenceLoader and its BitmapAnimationModel decoder, and any other kind is a plain
 * drawable. get hands out a copy,
 * getCount estimates size in bytes, and prepareToDraw2 warms the bitmap for drawing. release tears
 * down kind 0's frame pipeline and returns its buffers and bitmaps to their pools. After release
 * the kind 0 state holds nulls, so getCount and prepareToDraw2 must not be called on it.
 */
package app.core;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements Holder, Preparable {
    /**
     * 0 selects the animated path in every method; all other values are handled alike.
     */
    public final int kind;
    public final Drawable drawable;

    private final void noOp() {
    }

    public DrawableResource(int kind, Drawable drawable) {
        this.kind = kind;
        // Rejecting null here means every other method can dereference drawable unchecked.
        if (drawable == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.drawable = drawable;
    }

    @Override
    public final Class getType() {
        // For kind 0 the type is reported without inspecting the drawable; otherwise it is the
        // drawable's runtime class.
        switch (kind) {
            case 0:
                return AnimatedImageModel.class;
            default:
                return drawable.getClass();
        }
    }

    @Override
    public final void release() {
        int kind = this.kind;
        // Only kind 0 owns pooled resources; other kinds release nothing.
        if (kind == 0) {
            AnimatedImageModel animatedImageModel = (AnimatedImageModel) this.drawable;
            animatedImageModel.stop();
            animatedImageModel.recycled = true;
            FrameSequenceLoader frameLoader = animatedImageModel.state.frameLoader;
            RequestManager requests = frameLoader.requests;
            frameLoader.callbacks.clear();
            Bitmap bitmap2 = frameLoader.firstFrame;
            if (bitmap2 != null) {
                frameLoader.bitmapPool.put(bitmap2);
                frameLoader.firstFrame = null;
            }
            frameLoader.running = false;
            // The current, next and pending targets are each cleared through the request manager
            // and then nulled.
            FrameTarget target = frameLoader.current;
            if (target != null) {
                requests.clear(target);
                frameLoader.current = null;
            }
            FrameTarget target2 = frameLoader.next;
            if (target2 != null) {
                requests.clear(target2);
                frameLoader.next = null;
            }
            FrameTarget target3 = frameLoader.pending;
            if (target3 != null) {
                requests.clear(target3);
                frameLoader.pending = null;
            }
            // The decoder hands its frame buffers and previous image back to its pools and drops
            // its data.
            frameLoader.decoder.clear();
            // Marks the loader cleared once everything has been returned.
            frameLoader.cleared = true;
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        // A constant state gives each caller its own drawable that shares the backing data;
        // without one, the single wrapped drawable is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public final int getCount() {
        int kind = this.kind;
        if (kind != 0) {
            Drawable drawable = this.drawable;
            // Estimate of 4 bytes per pixel of intrinsic size, at least 1; 100 x 50 gives 20000,
            // and a drawable reporting -1 for both sides gives 4.
            return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
        }
        FrameSequenceLoader frameLoader = ((AnimatedImageModel) this.drawable).state.frameLoader;
        // Sums the first frame's bytes and the decoder's: the encoded data still remaining, the
        // pixel buffer, and the int scratch array at 4 bytes per entry.
        return frameLoader.firstFrameSize + frameLoader.decoder.getByteSize();
    }

    @Override
    public void prepareToDraw2() {
        // Bitmap.prepareToDraw builds the bitmap's drawing caches before the first draw.
        switch (kind) {
            case 0:
                ((AnimatedImageModel) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
                return;
            default:
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof AnimatedImageModel) {
                    ((AnimatedImageModel) drawable).state.frameLoader.firstFrame.prepareToDraw();
                }
                return;
        }
    }
}
