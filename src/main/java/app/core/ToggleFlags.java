/*
 * Two on/off flags of the group that ToggleProvider hands out before one is read. The store gives
 * no value for them, so each answers its default: off.
 */
package app.core;

public final class ToggleFlags {
    public static final Flag PRIMARY_ENABLED;
    public static final Flag SECONDARY_ENABLED;

    static {
        ResultHolder holder = new ResultHolder(ContentUriProvider.getUri(), true, true);
        PRIMARY_ENABLED = holder.boolEntry("measurement.toggle.primary_enabled", false);
        SECONDARY_ENABLED = holder.boolEntry("measurement.toggle.secondary_enabled", false);
    }
}
