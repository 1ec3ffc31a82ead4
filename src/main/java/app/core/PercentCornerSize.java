/*
 * Corner size given as a fraction of the shorter side of the shape's bounds, with value equality
 * on that fraction.
 */
package app.core;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class PercentCornerSize implements CornerSize {

    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = Float.valueOf(percent).floatValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        float otherPercent = ((PercentCornerSize) obj).percent;
        Float own = Float.valueOf(this.percent);
        Float other = Float.valueOf(otherPercent);
        // Compares primitive floats, so two NaN percents are never equal.
        if (own.floatValue() == other.floatValue()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }

    @Override
    public final float getCornerSize(RectF rect) {
        // Scales the shorter side: 0.5 on a 100 by 40 rectangle gives 20.
        return this.percent * Math.min(rect.width(), rect.height());
    }
}
