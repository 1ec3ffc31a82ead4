/*
 * Cross-fades a view's background between two images. The view's background is a Layers drawable
 * with an image-in layer over an image-out layer. A change (TaskRunnable, opcode 1) puts the new
 * image in the image-in layer and the one shown so far in the image-out layer, and fadeAnimator
 * then raises the image-in layer's alpha from 0 to 255 over the image-out one. When the fade has
 * ended, ImageOutAnimationListener updates the image-out layer and posts finish, which runs a
 * change that was set meanwhile as pendingUpdate.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import tss.t.tslauncher.tv.R;

public final class BackgroundManager {
    public final View view;
    public final Layers layerDrawable;
    /** The index of the image-in layer in layerDrawable. */
    public final int layerIndex;
    public final ValueAnimator fadeAnimator;
    /** The image the next change shows. */
    public Drawable currentDrawable;
    /** A change that waits for the running fade to end; null when none waits. */
    public Runnable pendingUpdate;
    /** False swaps images without the fade. */
    public boolean animate = true;

    public BackgroundManager(View view) {
        this.view = view;
        this.layerDrawable = new Layers(new int[]{R.id.background_imageout, R.id.background_imagein});
        this.layerIndex = 1;
        view.setBackground(this.layerDrawable);
        this.fadeAnimator = ValueAnimator.ofInt(0, 255);
        this.fadeAnimator.addUpdateListener(animation -> {
            Layer layer = this.layerDrawable.layers[this.layerIndex];
            if (layer != null) {
                layer.alpha = (Integer) animation.getAnimatedValue();
                this.layerDrawable.invalidateSelf();
            }
        });
        this.fadeAnimator.addListener(new ImageOutAnimationListener(this));
    }

    /** Runs the waiting change once no fade runs any more. */
    public final void finish() {
        Runnable update = this.pendingUpdate;
        if (update != null && !this.fadeAnimator.isRunning()) {
            this.view.post(update);
        }
    }

    /**
     * Two images are the same when they are the same drawable, or bitmap drawables of the same
     * bitmap, or colour drawables of the same colour.
     */
    public static boolean isSameDrawable(Drawable first, Drawable second) {
        if (first == null || second == null) {
            return false;
        }
        if (first == second) {
            return true;
        }
        if (first instanceof BitmapDrawable && second instanceof BitmapDrawable) {
            return ((BitmapDrawable) first).getBitmap().sameAs(((BitmapDrawable) second).getBitmap());
        }
        if (first instanceof ColorDrawable && second instanceof ColorDrawable) {
            return ((ColorDrawable) first).getColor() == ((ColorDrawable) second).getColor();
        }
        return false;
    }

    /** One layer: its image and the alpha it is drawn with. */
    public static final class Layer {
        public final Drawable drawable;
        public int alpha = 255;

        public Layer(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    /** Layers drawn in order over the same bounds, each found by its id; an empty one is null. */
    public static final class Layers extends Drawable {
        public final int[] ids;
        public final Layer[] layers;

        public Layers(int[] ids) {
            this.ids = ids;
            this.layers = new Layer[ids.length];
        }

        private int indexOf(int id) {
            for (int i = 0; i < this.ids.length; i++) {
                if (this.ids[i] == id) {
                    return i;
                }
            }
            return -1;
        }

        /** Puts the image in the layer with that id at full alpha; null empties the layer. */
        public final void setDrawableById(int id, Drawable drawable) {
            int index = indexOf(id);
            if (index >= 0) {
                this.layers[index] = drawable != null ? new Layer(drawable) : null;
                invalidateSelf();
            }
        }

        /** As setDrawableById, but a layer keeps its alpha when it already holds an image. */
        public final void updateDrawableById(int id, Drawable drawable) {
            int index = indexOf(id);
            if (index >= 0) {
                Layer old = this.layers[index];
                Layer layer = drawable != null ? new Layer(drawable) : null;
                if (layer != null && old != null) {
                    layer.alpha = old.alpha;
                }
                this.layers[index] = layer;
                invalidateSelf();
            }
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            for (Layer layer : this.layers) {
                if (layer == null || layer.alpha <= 0) {
                    continue;
                }
                layer.drawable.setBounds(bounds);
                int save = canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, layer.alpha);
                layer.drawable.draw(canvas);
                canvas.restoreToCount(save);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
