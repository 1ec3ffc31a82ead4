/*
 * The part of appcompat's ActionBarOverlayLayout that it keeps to its own package: the running
 * top animator and the fling flag, which the app's animator listener (app.core.SwitchAnimatorListener,
 * kind 0) clears when the action bar's animation ends or is canceled.
 */
package androidx.appcompat.widget;

public final class ActionBarOverlayInternals {
    private ActionBarOverlayInternals() {
    }

    public static void clearTopAnimator(ActionBarOverlayLayout layout) {
        layout.mCurrentActionBarTopAnimator = null;
        layout.mAnimatingForFling = false;
    }
}
