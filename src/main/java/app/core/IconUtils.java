/*
 * Tells a banner from an icon by its shape: a banner is wider than it is tall, so it fills its
 * card, while a square icon is shown whole.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class IconUtils {
    private IconUtils() {}

    public static boolean isBanner(Drawable drawable) {
        return drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight();
    }
}
