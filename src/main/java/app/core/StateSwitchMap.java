/*
 * Lookup table from a HomeMethod ordinal to a case number from 1 to 5, used to switch on the
 * enum; ordinals with no entry stay 0.
 */
package app.core;

/** Maps {@link HomeMethod} constants to switch case indices. */
public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$o$LauncherMode;

    static {
        int[] map = new int[HomeMethod.values().length];
        // Each entry has its own try, so a constant missing at runtime leaves its slot 0 instead
        // of failing class initialization; for example, HOME_CHOOSER's ordinal maps to 3.
        try {
            map[HomeMethod.SYSTEM_PREINSTALLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[HomeMethod.ROLE_OR_SETTINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[HomeMethod.HOME_CHOOSER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[HomeMethod.ACCESSIBILITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[HomeMethod.ADB_DISABLE_STOCK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$o$LauncherMode = map;
    }
}
