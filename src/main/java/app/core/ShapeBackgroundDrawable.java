/*
 * One shape layer of a button's background: Material's shape drawable, whose stroke follows the
 * width and colours kept in state.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class ShapeBackgroundDrawable extends MaterialShapeDrawable {
    public final ShapeBackgroundState state = new ShapeBackgroundState();

    public ShapeBackgroundDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    /** Lets the drawable tint its elevation overlay from the context's theme. */
    public final void attachContext(Context context) {
        initializeElevationOverlay(context);
    }

    public final void applyElevation(float elevation) {
        setElevation(elevation);
    }

    @Override
    public final boolean onStateChange(int[] stateSet) {
        applyStroke();
        return super.onStateChange(stateSet);
    }

    @Override
    public final void draw(Canvas canvas) {
        applyStroke();
        super.draw(canvas);
    }

    private void applyStroke() {
        if (state == null) {
            return;
        }
        if (getStrokeWidth() != state.strokeWidth) {
            setStrokeWidth(state.strokeWidth);
        }
        if (getStrokeColor() != state.strokeColor) {
            setStrokeColor(state.strokeColor);
        }
    }
}
