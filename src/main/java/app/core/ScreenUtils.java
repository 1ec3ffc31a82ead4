/*
 * The screen width in pixels, measured once by the first row that needs it; -1 until then.
 */
package app.core;

public final class ScreenUtils {
    public static int cachedWidth = -1;

    private ScreenUtils() {
    }
}
