/*
 * Static helpers around android.view.View. Most of them are one-line forwards to View methods. The
 * rest handle window insets and keep listeners in view tags. setWindowInsetsListener either wraps
 * the given listener in a WindowInsetsApplier or, when given null, restores the listener stored
 * under the animation-callback tag. dispatchApplyWindowInsets calls that same tagged listener
 * directly. applyWindowInsets turns a wrapper into platform insets, lets the view take its
 * system-window part and wraps the remainder again.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import tss.t.tslauncher.tv.R;

public abstract class ViewUtils2 {
    /**
     * Calls the listener stored under tag_window_insets_animation_callback, and does nothing when
     * that tag is unset. The cast throws ClassCastException if the tag holds another type.
     */
    public static void dispatchApplyWindowInsets(WindowInsets windowInsets, View view) {
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
        }
    }

    /**
     * When the wrapper yields platform insets, computeSystemWindowInsets fills rect with the part
     * the view should apply and returns the rest, which is rewrapped for this view. Otherwise rect
     * is emptied so callers never read stale values, and the input wrapper comes back unchanged.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsetsWrapper, Rect rect) {
        WindowInsets insets = windowInsetsWrapper.toWindowInsets();
        if (insets != null) {
            return WindowInsetsCompat.toWindowInsetsCompat(view, view.computeSystemWindowInsets(insets, rect));
        }
        rect.setEmpty();
        return windowInsetsWrapper;
    }

    public static void setWindowInsetsListener(final View view, final WindowInsetsListener onWindowInsetsListener) {
        // Below API 30 the listener is also kept under tag_on_apply_window_listener, and passing
        // null clears that tag.
        if (Build.VERSION.SDK_INT < 30) {
            view.setTag(R.id.tag_on_apply_window_listener, onWindowInsetsListener);
        }
        if (onWindowInsetsListener == null) {
            // Clearing falls back to the tagged animation-callback listener. If that tag is unset,
            // null is passed and the view's insets listener is removed.
            view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback));
        } else {
            view.setOnApplyWindowInsetsListener(new WindowInsetsApplier(view, onWindowInsetsListener));
        }
    }

    public static float getZ(View view) {
        return view.getZ();
    }

    public static void setZ(View view, float z) {
        view.setZ(z);
    }

    public static void setBackgroundTintList(View view, ColorStateList tintList) {
        view.setBackgroundTintList(tintList);
    }

    public static void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
        view.setBackgroundTintMode(mode);
    }

    public static ColorStateList getBackgroundTintList(View view) {
        return view.getBackgroundTintList();
    }

    public static PorterDuff.Mode getBackgroundTintMode(View view) {
        return view.getBackgroundTintMode();
    }

    public static void stopNestedScroll(View view) {
        view.stopNestedScroll();
    }

    public static boolean isNestedScrollingEnabled(View view) {
        return view.isNestedScrollingEnabled();
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }
}
