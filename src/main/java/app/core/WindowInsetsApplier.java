/*
 * Adapts the platform window-insets callback to an OnWindowInsetsListener, wrapping incoming
 * insets in WindowInsetsCompat and unwrapping the listener's result. Below API 30 it first
 * dispatches the raw insets to the stored view through ViewUtils2. Insets equal to lastInsets then
 * go straight to the listener. Otherwise they are stored, given to the listener, and the
 * callback's view has its insets invalidated.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Field;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final OnWindowInsetsListener listener;
    public WindowInsetsCompat lastInsets;

    public WindowInsetsApplier(View view, OnWindowInsetsListener onWindowInsetsListener) {
        this.view = view;
        this.listener = onWindowInsetsListener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        WindowInsetsCompat windowInsetsWrap = WindowInsetsCompat.toWindowInsetsCompat(view, windowInsets);
        int sdkInt = Build.VERSION.SDK_INT;
        OnWindowInsetsListener onWindowInsetsListener = this.listener;
        if (sdkInt < 30) {
            ViewUtils2.dispatchApplyWindowInsets(windowInsets, this.view);
            // unchanged insets are passed on without being stored again
            if (windowInsetsWrap.equals(this.lastInsets)) {
                return onWindowInsetsListener.onApplyWindowInsets(view, windowInsetsWrap).toWindowInsets();
            }
        }
        // lastInsets is updated at every API level, although only the pre-30 path ever reads it.
        this.lastInsets = windowInsetsWrap;
        WindowInsetsCompat windowInsetsCompatOnApplyWindowInsets = onWindowInsetsListener.onApplyWindowInsets(view, windowInsetsWrap);
        if (sdkInt >= 30) {
            // From API 30 on, the listener's result is returned directly with no invalidation.
            return windowInsetsCompatOnApplyWindowInsets.toWindowInsets();
        }
        Field field = FieldHolder.field;
        view.requestApplyInsets();
        return windowInsetsCompatOnApplyWindowInsets.toWindowInsets();
    }
}
