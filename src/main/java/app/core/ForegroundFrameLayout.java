/*
 * A frame layout that draws a foreground drawable on top of its content after super.draw.
 * setForeground, onSizeChanged and onLayout set needsBoundsUpdate, and draw recomputes the
 * drawable's bounds only when that flag is set. fillOnLayout chooses between the full view and its
 * padded area as the rectangle gravity is applied in. State, hotspot and jump-to-state calls are
 * passed on to the drawable.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

public abstract class ForegroundFrameLayout extends BaseFrameLayout {

    public Drawable foreground;
    public final Rect overlayBounds = new Rect();
    public final Rect resolvedBounds = new Rect();
    /**
     * Starts at 119, the value the setters treat as FILL. The constructor replaces it with styled
     * attribute 1 when that is present.
     */
    public int foregroundGravity = 119;
    public boolean fillOnLayout = true;
    /**
     * Set by setForeground, size changes and changed layouts, and cleared in draw once the bounds
     * are recomputed.
     */
    public boolean needsBoundsUpdate = false;

    public ForegroundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        AppUtils3.checkCompatibleTheme(context, attrs, 0 /* defStyleAttr */, 0 /* defStyleRes */);
        int[] styleableIds = com.google.android.material.R.styleable.ForegroundLinearLayout;
        AppUtils3.checkTextAppearance(context, attrs, styleableIds, 0, 0, new int[0]);
        // Index 0 is the drawable, index 1 the gravity and index 2 the fill flag, which defaults
        // to true.
        TypedArray a = context.obtainStyledAttributes(attrs, styleableIds, 0 /* defStyleAttr */, 0 /* defStyleRes */);
        this.foregroundGravity = a.getInt(1, this.foregroundGravity);
        Drawable foregroundDrawable = a.getDrawable(0);
        if (foregroundDrawable != null) {
            this.setForeground(foregroundDrawable);
        }
        this.fillOnLayout = a.getBoolean(2, true);
        // The TypedArray must be recycled after the last read.
        a.recycle();
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    public void setForeground(Drawable foreground) {
        // Passing the current drawable again does nothing, so no extra layout or invalidate
        // happens.
        if (this.foreground != foreground) {
            if (this.foreground != null) {
                // The old drawable is detached and its scheduled callbacks are removed, so it can
                // no longer invalidate or animate this view.
                this.foreground.setCallback((Drawable.Callback) null);
                this.unscheduleDrawable(this.foreground);
            }
            this.foreground = foreground;
            this.needsBoundsUpdate = true;
            if (foreground != null) {
                // setWillNotDraw(false) is needed so draw runs and the foreground is painted.
                this.setWillNotDraw(false);
                foreground.setCallback((Drawable.Callback) this);
                if (foreground.isStateful()) {
                    // A stateful drawable is given the current state at once instead of waiting
                    // for the next state change.
                    foreground.setState(getDrawableState());
                }
                if (this.foregroundGravity == 119 /* FILL */) {
                    Rect padding = new Rect();
                    foreground.getPadding(padding);
                }
            } else {
                this.setWillNotDraw(true);
            }
            this.requestLayout();
            this.invalidate();
        }
    }

    @Override
    public int getForegroundGravity() {
        return foregroundGravity;
    }

    @Override
    public void setForegroundGravity(int foregroundGravity) {
        if (this.foregroundGravity != foregroundGravity) {
            int gravity = foregroundGravity;
            // A gravity with no horizontal part gets START, and one with no vertical part gets
            // TOP, so 0 becomes START with TOP. The equality check above compares the raw input,
            // not the normalized value.
            if (((gravity & 0x800007 /* RELATIVE_HORIZONTAL_GRAVITY_MASK */) & 0xFFFFFFFF) == 0) {
                gravity |= 0x800003 /* START */;
            }
            if (((gravity & 0x70 /* VERTICAL_GRAVITY_MASK */) & 0xFFFFFFFF) == 0) {
                gravity |= 0x30 /* TOP */;
            }
            this.foregroundGravity = gravity;
            if (this.foregroundGravity == 119 /* FILL */ && this.foreground != null) {
                Rect padding = new Rect();
                this.foreground.getPadding(padding);
            }
            this.requestLayout();
        }
    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        // Accepting the foreground here lets its scheduled animation frames reach this view.
        return super.verifyDrawable(who) || who == this.foreground;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.foreground != null && this.foreground.isStateful()) {
            this.foreground.setState(getDrawableState());
        }
    }

    @Override
    public final void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (this.foreground != null) {
            this.foreground.setHotspot(x, y);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.foreground != null) {
            this.foreground.jumpToCurrentState();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.needsBoundsUpdate = true;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        if (this.foreground != null) {
            Drawable foregroundDrawable = this.foreground;
            // Bounds are in local coordinates: the width is right minus left and the height is
            // bottom minus top, with padding subtracted only when fillOnLayout is false.
            if (this.needsBoundsUpdate) {
                this.needsBoundsUpdate = false;
                int containerW = this.getRight() - this.getLeft();
                int containerH = this.getBottom() - this.getTop();

                Rect bounds = this.overlayBounds;
                if (this.fillOnLayout) {
                    bounds.set(0, 0, containerW, containerH);
                } else {
                    bounds.set(this.getPaddingLeft(), this.getPaddingTop(),
                            containerW - this.getPaddingRight(),
                            containerH - this.getPaddingBottom());
                }

                int gravity = this.foregroundGravity;
                int drawableW = foregroundDrawable.getIntrinsicWidth();
                int drawableH = foregroundDrawable.getIntrinsicHeight();
                Rect resolved = this.resolvedBounds;
                // Gravity.apply places the intrinsic size inside bounds. With FILL, a 200 by 100
                // area yields the whole 200 by 100 rectangle, whatever the intrinsic size.
                Gravity.apply(gravity, drawableW, drawableH, bounds, resolved);
                foregroundDrawable.setBounds(resolved);
            }
            foregroundDrawable.draw(canvas);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The OR keeps a flag that is already pending when this layout reports no change.
        this.needsBoundsUpdate = changed | this.needsBoundsUpdate;
    }
}
