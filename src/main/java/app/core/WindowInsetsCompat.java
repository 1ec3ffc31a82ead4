/*
 * The insets of a window, readable on every API level: it wraps the platform WindowInsets in the
 * implementation for the running level (InsetsImpl, CutoutWindowInsets from 28, WindowInsetsApi29
 * from 29), which reads the system bar, cutout and gesture insets. Two are equal when their
 * implementations are.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetsCompat {
    public final InsetsImpl impl;

    private WindowInsetsCompat(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new WindowInsetsApi29(this, insets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new CutoutWindowInsets(this, insets);
        } else {
            impl = new InsetsImpl(this, insets);
        }
    }

    /** Wraps platform insets; view, when given, is the view that received them. */
    public static WindowInsetsCompat toWindowInsetsCompat(View view, WindowInsets insets) {
        return new WindowInsetsCompat(Objects.requireNonNull(insets));
    }

    /** The insets last dispatched to the view's hierarchy, or null while it is not attached. */
    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null ? toWindowInsetsCompat(view, insets) : null;
    }

    public WindowInsets toWindowInsets() {
        return impl.platformInsets;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof WindowInsetsCompat && Objects.equals(impl, ((WindowInsetsCompat) other).impl);
    }

    @Override
    public int hashCode() {
        return impl == null ? 0 : impl.hashCode();
    }
}
