/*
 * A text style's font family; DEFAULT is the platform's default typeface.
 */
package app.core;

import android.graphics.Typeface;

public final class FontFamilyHolder {
    public static final FontFamilyHolder DEFAULT = new FontFamilyHolder(Typeface.DEFAULT);

    public final Typeface typeface;

    public FontFamilyHolder(Typeface typeface) {
        this.typeface = typeface;
    }
}
