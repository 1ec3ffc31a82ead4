/*
 * A fixed corner radius in pixels, as Material's corner size.
 */
package app.core;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

public final class CornerRadiusValue implements CornerSize {
    public final float size;

    public CornerRadiusValue(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }
}
