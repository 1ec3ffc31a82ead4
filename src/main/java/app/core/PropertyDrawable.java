/*
 * Base for animated drawables that apply translation, scale, 2D rotation and 3D rotation about X
 * and Y around a pivot before a subclass paints its content. Subclasses supply the content, the
 * animator and an int value. start creates the animator lazily and registers this drawable as its
 * update listener, so each animation frame asks the callback to redraw. onBoundsChange keeps the
 * pivot at the centre of the current bounds. stop resets scale, rotation and translation after
 * ending a started animator.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class PropertyDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable, Drawable.Callback {

    /**
     * The shared initial bounds; setBoundsAndPivot replaces this reference and never modifies the
     * object.
     */
    public static final Rect EMPTY_BOUNDS = new Rect();

    public static final ViewHelper ROTATE_X = new ViewHelper("rotateX", 1);

    public static final ViewHelper ROTATE = new ViewHelper("rotate", 2);

    public static final ViewHelper ROTATE_Y = new ViewHelper("rotateY", 3);

    public static final FloatViewHelper TRANSLATE_X_PERCENT;

    public static final FloatViewHelper TRANSLATE_Y_PERCENT;

    public static final FloatViewHelper SCALE_Y;

    public static final FloatViewHelper SCALE;

    public static final ViewHelper ALPHA;

    /**
     * draw reads only scaleX and scaleY; this field just mirrors them after setScale.
     */
    public float scale = 1.0f;

    public float scaleX = 1.0f;

    public float scaleY = 1.0f;

    public int rotateXDegrees;

    public int rotateYDegrees;

    public int rotation;

    public int alpha = 255;

    /**
     * Applied to the animator in start, each time start registers the listener.
     */
    public int startDelay;

    // reusable per-frame Camera object
    public final Camera camera = new Camera();

    // scratch Matrix used with the camera
    public final Matrix matrix = new Matrix();

    public ValueAnimator animator;

    public float translateXPercent;

    public float translateYPercent;

    /**
     * A non-zero pixel offset wins over translateXPercent in draw.
     */
    public int translateX;

    public int translateY;

    /**
     * Pivot in canvas coordinates, shared by the scale, the 2D rotation and the 3D rotation.
     */
    public float pivotX;

    public float pivotY;

    public Rect bounds = EMPTY_BOUNDS;

    static {
        new ViewHelper("translateX", 4);
        new ViewHelper("translateY", 5);
        TRANSLATE_X_PERCENT = new FloatViewHelper("translateXPercentage", 1);
        TRANSLATE_Y_PERCENT = new FloatViewHelper("translateYPercentage", 2);
        new FloatViewHelper("scaleX", 3);
        SCALE_Y = new FloatViewHelper("scaleY", 4);
        SCALE = new FloatViewHelper("scale", 0);
        ALPHA = new ViewHelper("alpha", 0);
    }

    public abstract void drawContent(Canvas canvas);

    public abstract ValueAnimator createAnimator();

    public abstract void setValue(int value);

    public abstract int getValue();

    // Stores the new bounds and moves the pivot to their center.
    public final void setBoundsAndPivot(int left, int top, int right, int bottom) {
        this.bounds = new Rect(left, top, right, bottom);
        this.pivotX = bounds.centerX();
        this.pivotY = bounds.centerY();
    }

    /**
     * Largest centred square, with its side rounded down to even: a 100x60 rect at the origin has
     * centre (50,30) and half 30, giving (20,0,80,60).
     */
    public static Rect centerSquare(Rect rect) {
        int sq = Math.min(rect.width(), rect.height());
        int cx = rect.centerX();
        int cy = rect.centerY();
        int half = sq / 2;
        return new Rect(cx - half, cy - half, cx + half, cy + half);
    }

    @Override
    public void draw(Canvas canvas) {
        // A zero pixel offset falls back to a fraction of the current width; for example, 0.25 of
        // 200 gives 50 px.
        int canvasTranslateX = translateX == 0 ? (int) (translateXPercent * getBounds().width()) : translateX;
        int canvasTranslateY = translateY == 0 ? (int) (translateYPercent * getBounds().height()) : translateY;
        canvas.translate(canvasTranslateX, canvasTranslateY);
        canvas.scale(scaleX, scaleY, pivotX, pivotY);
        canvas.rotate(rotation, pivotX, pivotY);
        // The camera rotates about the origin, so the pre- and post-translations move the rotation
        // centre to the pivot. save and restore keep rotations from piling up between frames.
        if (rotateXDegrees != 0 || rotateYDegrees != 0) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotateXDegrees);
            camera.rotateY(rotateYDegrees);
            Matrix matrix = this.matrix;
            camera.getMatrix(matrix);
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
            camera.restore();
            canvas.concat(matrix);
        }
        drawContent(canvas);
    }

    @Override
    public final int getAlpha() {
        return alpha;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public boolean isRunning() {
        ValueAnimator valueAnimator = this.animator;
        return valueAnimator != null && valueAnimator.isRunning();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        setBoundsAndPivot(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // The value is only stored; draw does not apply it, leaving that to drawContent.
        this.alpha = alpha;
    }

    public final void setScale(float scale) {
        float f = scale;
        this.scale = f;
        this.scaleY = f;
        this.scaleX = f;
    }

    @Override
    public void start() {
        // A started animator makes start a no-op; otherwise the animator is created once and
        // reused.
        ValueAnimator current = this.animator;
        if (current != null && current.isStarted()) {
            return;
        }
        if (this.animator == null) {
            this.animator = createAnimator();
        }
        ValueAnimator created = this.animator;
        if (created != null) {
            created.addUpdateListener(this);
            this.animator.setStartDelay(this.startDelay);
        }
        ValueAnimator a = this.animator;
        this.animator = a;
        if (a == null) {
            return;
        }
        if (!a.isStarted()) {
            a.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        ValueAnimator current = this.animator;
        // Resets run only for a started animator; scaleX, scaleY and alpha keep their values.
        if (current != null && current.isStarted()) {
            this.animator.removeAllUpdateListeners();
            this.animator.end();
            this.scale = 1.0f;
            this.rotateXDegrees = 0;
            this.rotateYDegrees = 0;
            this.translateX = 0;
            this.translateY = 0;
            this.rotation = 0;
            this.translateXPercent = 0.0f;
            this.translateYPercent = 0.0f;
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {}

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Each animator tick triggers a redraw; with no callback attached, the tick does nothing.
        Drawable.Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }
}
