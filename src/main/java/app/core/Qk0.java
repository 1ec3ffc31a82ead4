/*
 * Loads a font resource, as androidx's ResourcesCompat.getFont does, under the short name the
 * launcher calls it by.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class Qk0 {
    public static Typeface l(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
