/*
 * Holds a case number for each DailyImageMode ordinal: OFF 1, LIBRARY_6H 2, BING_DAILY 3,
 * LIBRARY_DAILY 4. Each assignment has its own try, so a missing constant leaves 0 in its slot
 * without failing class initialization.
 */
package app.core;

// Maps DailyImageMode ordinals to switch case indices
public abstract class WallpaperIntervalMapping {
    public static final int[] $SwitchMap$app$core$DailyImageMode;

    static {
        int[] cases = new int[DailyImageMode.values().length];
        try {
            cases[DailyImageMode.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[DailyImageMode.LIBRARY_6H.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[DailyImageMode.BING_DAILY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[DailyImageMode.LIBRARY_DAILY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$DailyImageMode = cases;
    }
}
