/*
 * Two on/off flags of the group that OptionProvider hands out before one is read. The store gives
 * no value for them, so each answers its default: off.
 */
package app.core;

public final class OptionFlags {
    public static final Flag PRIMARY_ENABLED;
    public static final Flag SECONDARY_ENABLED;

    static {
        ResultHolder holder = new ResultHolder(ContentUriProvider.getUri(), true, true);
        PRIMARY_ENABLED = holder.boolEntry("measurement.option.primary_enabled", false);
        SECONDARY_ENABLED = holder.boolEntry("measurement.option.secondary_enabled", false);
    }
}
