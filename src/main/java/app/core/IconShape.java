/*
 * Defines the icon shapes a user can pick, each pairing a label string resource with a corner
 * value that clampedCornerRadius turns into a radius for a given size.
 */
package app.core;

import kotlin.enums.EnumEntries;

import tss.t.tslauncher.tv.R;

public enum IconShape {
    ROUNDED(R.string.personalize_icon_shape_rounded, 12f),
    ROUNDED_LARGE(R.string.personalize_icon_shape_rounded_large, 24f),
    CIRCLE(R.string.personalize_icon_shape_circle, null),
    SQUARE(R.string.personalize_icon_shape_square, 0f);

    private static final EnumEntries ENTRIES = new EnumEntriesList(values());

    private final int labelRes;
    private final Float cornerDp;

    /** The shapes in this order, for cycling through them. */
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    IconShape(int labelRes, Float cornerDp) {
        this.labelRes = labelRes;
        this.cornerDp = cornerDp;
    }

    public int getLabelRes() {
        return labelRes;
    }

    // Corner radius capped at half the size; a null corner (CIRCLE) always uses half the size.
    public float clampedCornerRadius(float sizePx) {
        if (cornerDp == null) return sizePx / 2f;
        float px = cornerDp;
        // For example, ROUNDED_LARGE at size 40 has 24 above the cap of 20, so it returns 20.
        return px > sizePx / 2f ? sizePx / 2f : px;
    }
}
