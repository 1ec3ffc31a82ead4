/*
 * Helpers of the window-insets animation listener (WindowInsetsHandler): handing insets on to the
 * view, finding the InsetsTarget that follows a view's insets animations, dispatching new insets
 * down the view tree, and the curves of the animation: accelerate while the keyboard grows,
 * decelerate while it shrinks, linear for other insets.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import tss.t.tslauncher.tv.R;

public final class InsetsCompat {
    public static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final Interpolator linearInterpolator = new LinearInterpolator();

    private InsetsCompat() {
    }

    /**
     * The insets the view itself applies, unless an insets listener of its own is kept under
     * tag_on_apply_window_listener; then the insets come back unchanged.
     */
    public static WindowInsets platformInsets(View view, WindowInsets insets) {
        if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
            return insets;
        }
        return view.onApplyWindowInsets(insets);
    }

    /** The target of the insets animation listener kept on the view, or null when there is none. */
    public static InsetsTarget getTarget(View view) {
        Object listener = view.getTag(R.id.tag_window_insets_animation_callback);
        return listener instanceof WindowInsetsHandler ? ((WindowInsetsHandler) listener).owner : null;
    }

    /**
     * Gives the insets to the target of the view and of every view below it. Each target keeps
     * them as its last insets and, unless stopped, records where its view is on screen before the
     * animation moves it.
     */
    public static void dispatchInsets(View view, WindowInsets insets, boolean stopped) {
        InsetsTarget target = getTarget(view);
        if (target != null) {
            target.lastPlatformInsets = insets;
            if (!stopped) {
                target.view.getLocationOnScreen(target.location);
                target.startY = target.location[1];
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatchInsets(group.getChildAt(i), insets, stopped);
            }
        }
    }
}
