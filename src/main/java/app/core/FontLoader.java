/*
 * Loads a bundled font resource as a Typeface through androidx ResourcesCompat, which caches it;
 * a font that cannot be read throws Resources.NotFoundException.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;

public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface load(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    public static Typeface getFont(Context context, int fontRes) {
        return load(context, fontRes);
    }
}
