/*
 * Ease-out quintic curve computing 1 + (f - 1)^5; every easeMode value takes the same branch.
 */
package app.core;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public final int easeMode;

    public EaseOutQuintInterpolator(int i) {
        this.easeMode = i;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        switch (this.easeMode) {
            default:
                // Example: f = 0.5 gives f2 = -0.5, f2^5 = -0.03125 and a result of 0.96875, while
                // f = 0 maps to 0 and f = 1 maps to 1.
                float f2 = f + (-1.0f);
                return 1.0f + (f2 * f2 * f2 * f2 * f2);
        }
    }
}
