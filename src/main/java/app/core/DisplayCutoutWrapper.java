/*
 * The display cutout of a window's insets, from API 28: wraps the platform DisplayCutout.
 */
package app.core;

import android.view.DisplayCutout;

public final class DisplayCutoutWrapper {
    public final DisplayCutout cutout;

    public DisplayCutoutWrapper(DisplayCutout cutout) {
        this.cutout = cutout;
    }
}
