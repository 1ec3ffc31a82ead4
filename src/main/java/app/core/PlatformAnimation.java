/*
 * The timing of one window-insets animation: the platform WindowInsetsAnimation where the device
 * has one (API 30 and up), or the type mask, interpolator, duration and fraction kept here for
 * animations that the app runs itself on older versions.
 */
package app.core;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class PlatformAnimation {
    public final WindowInsetsAnimation platform;
    public final int typeMask;
    public final Interpolator interpolator;
    public final long duration;
    public float fraction;

    public PlatformAnimation(WindowInsetsAnimation platform) {
        this.platform = platform;
        this.typeMask = platform.getTypeMask();
        this.interpolator = platform.getInterpolator();
        this.duration = platform.getDurationMillis();
    }

    public PlatformAnimation(int typeMask, Interpolator interpolator, long duration) {
        this.platform = null;
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public final void setFraction(float fraction) {
        if (platform != null) {
            platform.setFraction(fraction);
        } else {
            this.fraction = fraction;
        }
    }

    public final float getFraction() {
        return platform != null ? platform.getFraction() : fraction;
    }

    /** The fraction passed through the interpolator, or the plain fraction when there is none. */
    public final float getInterpolatedFraction() {
        if (platform != null) {
            return platform.getInterpolatedFraction();
        }
        return interpolator != null ? interpolator.getInterpolation(fraction) : fraction;
    }

    public final long getDuration() {
        return duration;
    }
}
