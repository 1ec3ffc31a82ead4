/*
 * The flags of the SharedConfig group, which SharedProvider hands out before one is read. The
 * store gives no value for them, so each answers its default: off.
 */
package app.core;

public final class SharedFlags {
    public static final Flag ENABLED;

    static {
        ResultHolder holder = new ResultHolder(ContentUriProvider.getUri(), true, true);
        ENABLED = holder.boolEntry("measurement.shared.enabled", false);
    }

    private SharedFlags() {
    }
}
