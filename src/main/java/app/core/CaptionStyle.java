/*
 * Immutable set of caption rendering settings. Text, background, edge and window colours are
 * packed ARGB ints, alongside an integer edge type code and an optional typeface.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Typeface;

public final class CaptionStyle {

    /** Default style: white text on black. */
    public static final CaptionStyle DEFAULT =
            new CaptionStyle(Color.WHITE, Color.BLACK, 0, Color.WHITE, Color.TRANSPARENT, null);

    public final int foregroundColor;

    public final int backgroundColor;

    /**
     * Integer edge style code; DEFAULT uses 0.
     */
    public final int edgeType;

    public final int edgeColor;

    public final int windowColor;

    /**
     * Null means no specific typeface is chosen, as in DEFAULT.
     */
    public final Typeface typeface;

    public CaptionStyle(int foregroundColor, int backgroundColor, int edgeType,
                        int edgeColor, int windowColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.windowColor = windowColor;
        this.typeface = typeface;
    }

}
