/*
 * Wraps one platform WindowInsets object and adds tappable-element and system-gesture insets to
 * the cutout-aware base. Each of these is converted to EdgeInsets on first request and cached in
 * its own field. inset() hands the work to the platform and wraps the result in a new compat
 * object. setStableInsets is overridden to do nothing.
 */
package app.core;

import android.view.WindowInsets;

public class WindowInsetsApi29 extends CutoutWindowInsets {
    /**
     * Null means not computed yet. The wrapped insets never change for this instance, so a value
     * cached once stays valid.
     */
    public EdgeInsets mandatorySystemGestureInsetsCache = null;
    public EdgeInsets systemGestureInsetsCache = null;
    public EdgeInsets tappableElementInsetsCache = null;

    public WindowInsetsApi29(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // The result wraps the platform's new insets object, so the caches in this instance are
        // not carried over to it.
        return WindowInsetsCompat.toWindowInsetsCompat(null, this.platformInsets.inset(left, top, right, bottom));
    }

    @Override
    public EdgeInsets getTappableElementInsets() {
        if (this.tappableElementInsetsCache == null) {
            this.tappableElementInsetsCache = EdgeInsets.ofPlatform(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsetsCache;
    }

    @Override
    public EdgeInsets getMandatorySystemGestureInsets() {
        if (this.mandatorySystemGestureInsetsCache == null) {
            this.mandatorySystemGestureInsetsCache = EdgeInsets.ofPlatform(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsetsCache;
    }

    @Override
    public EdgeInsets getSystemGestureInsets() {
        if (this.systemGestureInsetsCache == null) {
            this.systemGestureInsetsCache = EdgeInsets.ofPlatform(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsetsCache;
    }

    @Override
    public void setStableInsets(EdgeInsets edgeInsets) {
    }
}
