/*
 * The three backgrounds of an app manager chip, kept as the chip's tag: normal, selected and
 * focused.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class ChipBackgrounds {
    public final Drawable normal;
    public final Drawable selected;
    public final Drawable focused;

    public ChipBackgrounds(Drawable normal, Drawable selected, Drawable focused) {
        this.normal = normal;
        this.selected = selected;
        this.focused = focused;
    }
}
