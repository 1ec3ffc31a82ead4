/*
 * The flags of the CachedConfig group, which CachedProvider hands out before one is read. The
 * store gives no value for them, so each answers its default: off.
 */
package app.core;

public final class CachedFlags {
    public static final Flag ENABLED;

    static {
        ResultHolder holder = new ResultHolder(ContentUriProvider.getUri(), true, true);
        ENABLED = holder.boolEntry("measurement.cached.enabled", false);
    }

    private CachedFlags() {
    }
}
