/*
 * Backgrounds of the app cards: rounded is the current theme's surface colour in a rectangle with
 * the given corner radius in px, the shape that a logo card shows in place of CardView's own.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class CardBackgrounds {
    private CardBackgrounds() {
    }

    public static Drawable rounded(Context context, float radiusPx) {
        return ThemeProvider.current(context).createSurfaceDrawable(radiusPx);
    }
}
