/*
 * The flags of the SettingConfig group, which SettingProvider hands out before one is read. The
 * store gives no value for them, so each answers its default: off.
 */
package app.core;

public final class SettingFlags {
    public static final Flag ENABLED;

    static {
        ResultHolder holder = new ResultHolder(ContentUriProvider.getUri(), true, true);
        ENABLED = holder.boolEntry("measurement.setting.enabled", false);
    }

    private SettingFlags() {
    }
}
