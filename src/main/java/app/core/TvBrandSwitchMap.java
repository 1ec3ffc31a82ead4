/*
 * Builds a table from each TvBrand ordinal to a case number from 1 to 9, so that a switch over a
 * brand can branch on a plain int. The table is filled once when the class initializes and is only
 * read after that.
 */
package app.core;

public abstract class TvBrandSwitchMap {
    // Switch case label for each brand, indexed by ordinal.
    public static final int[] $SwitchMap$app$core$TvBrand;

    static {
        int[] map = new int[TvBrand.values().length];
        // Each assignment has its own try, so a constant missing from TvBrand at run time
        // (NoSuchFieldError) skips only its own slot instead of failing the whole initializer.
        try {
            map[TvBrand.GOOGLE_TV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TvBrand.SONY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TvBrand.TCL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TvBrand.PHILIPS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[TvBrand.HISENSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[TvBrand.XIAOMI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[TvBrand.ANDROID_TV.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[TvBrand.FIRE_TV.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[TvBrand.NVIDIA_SHIELD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$TvBrand = map;
    }
}
