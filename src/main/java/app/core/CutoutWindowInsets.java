/*
 * Window-insets implementation that adds display-cutout support on top of InsetsImpl by reading
 * the cutout from the wrapped platform WindowInsets.
 */
package app.core;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class CutoutWindowInsets extends InsetsImpl {
    public CutoutWindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        // The platform returns null when the display has no cutout, and that null is passed on
        // instead of an empty wrapper.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutWrapper(displayCutout);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        // The platform insets with the cutout consumed are wrapped again with no view attached.
        return WindowInsetsCompat.toWindowInsetsCompat(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CutoutWindowInsets)) {
            return false;
        }
        CutoutWindowInsets cutoutWindowInsets = (CutoutWindowInsets) obj;
        // Two instances are equal only when both the platform insets and rootViewVisibleInsets
        // match.
        return Objects.equals(this.platformInsets, cutoutWindowInsets.platformInsets) && Objects.equals(this.rootViewVisibleInsets, cutoutWindowInsets.rootViewVisibleInsets);
    }

    @Override
    public int hashCode() {
        // Hashing only platformInsets stays consistent with equals, because equal instances always
        // share equal platformInsets.
        return this.platformInsets.hashCode();
    }
}
