/*
 * Where a card of the wallpaper store leads: a collection, a group of it, or one wallpaper of a
 * pack. cachedTypeface is the preview title's typeface, loaded once.
 */
package app.core;

import android.graphics.Typeface;

public abstract class WallpaperSource {
    public static Typeface cachedTypeface;
}
