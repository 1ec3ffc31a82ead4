/*
 * Static holder whose class initialization touches AppGridLoader's instance first, then sets
 * cachedValue to null.
 */
package app.core;

public abstract class SettingsCache {
    public static String cachedValue;

    static {
        AppGridLoader.getInstance().getClass();
        cachedValue = null;
    }
}
