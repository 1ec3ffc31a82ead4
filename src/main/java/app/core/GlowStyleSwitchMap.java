/*
 * Builds, once at class load, a table from ScreensaverStyle (glow style) ordinal to switch case
 * number: GLOW to 1, ORB to 2, and every other constant to 0.
 */
package app.core;

/** Maps {@link GlowStyle} ordinals to switch case indices. */
public abstract class GlowStyleSwitchMap {
    public static final int[] $SwitchMap$app$core$GlowStyle;

    static {
        int[] ordinals = new int[ScreensaverStyle.values().length];
        try {
            // Catching NoSuchFieldError leaves that slot at 0 instead of failing class
            // initialization.
            ordinals[ScreensaverStyle.GLOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ScreensaverStyle.ORB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$GlowStyle = ordinals;
    }
}
