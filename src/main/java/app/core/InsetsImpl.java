/*
 * The insets of a window before API 28: the platform WindowInsets that WindowInsetsCompat wraps,
 * with no display cutout, and the system window insets standing in for the tappable-element and
 * gesture insets. CutoutWindowInsets and WindowInsetsApi29 add what later levels report.
 */
package app.core;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;

import java.util.Objects;

public class InsetsImpl {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;
    public EdgeInsets rootViewVisibleInsets;
    public EdgeInsets[] typeInsets;

    public InsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    /** Before API 28 a window reports no cutout. */
    public DisplayCutoutWrapper getDisplayCutout() {
        return null;
    }

    public WindowInsetsCompat consumeDisplayCutout() {
        return this.host;
    }

    /** The insets less the given amounts on each side, none below zero. */
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        WindowInsets insets = this.platformInsets;
        return WindowInsetsCompat.toWindowInsetsCompat(null, insets.replaceSystemWindowInsets(
                Math.max(0, insets.getSystemWindowInsetLeft() - left),
                Math.max(0, insets.getSystemWindowInsetTop() - top),
                Math.max(0, insets.getSystemWindowInsetRight() - right),
                Math.max(0, insets.getSystemWindowInsetBottom() - bottom)));
    }

    public EdgeInsets getSystemWindowInsets() {
        WindowInsets insets = this.platformInsets;
        return EdgeInsets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    /**
     * The insets of the given types (status bars 1, navigation bars 2, caption bar 4, IME 8). From
     * API 30 the platform reports them by type; before it the system window insets hold them all.
     */
    public EdgeInsets getInsets(int typeMask) {
        if (Build.VERSION.SDK_INT >= 30) {
            Insets insets = this.platformInsets.getInsets(typeMask);
            return EdgeInsets.of(insets.left, insets.top, insets.right, insets.bottom);
        }
        return getSystemWindowInsets();
    }

    public EdgeInsets getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public void setStableInsets(EdgeInsets edgeInsets) {
    }

    /** Keeps a builder's per-type insets beside the platform insets they were built into. */
    public void setInsets(EdgeInsets[] typeInsets) {
        this.typeInsets = typeInsets;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsImpl)) {
            return false;
        }
        InsetsImpl other = (InsetsImpl) obj;
        return Objects.equals(this.platformInsets, other.platformInsets) && Objects.equals(this.rootViewVisibleInsets, other.rootViewVisibleInsets);
    }

    @Override
    public int hashCode() {
        return this.platformInsets.hashCode();
    }
}
