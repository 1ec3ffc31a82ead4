/*
 * One running window-insets animation as the app's insets callbacks see it. Its timing lives in
 * platform: built here from the type mask, interpolator and duration, and replaced by a wrapper of
 * the platform animation where the device runs the animation itself.
 */
package app.core;

import android.view.animation.Interpolator;

public final class InsetsAnimationState {
    public PlatformAnimation platform;

    public InsetsAnimationState(int typeMask, Interpolator interpolator, long duration) {
        this.platform = new PlatformAnimation(typeMask, interpolator, duration);
    }
}
