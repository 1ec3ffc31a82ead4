/*
 * A table indexed by ScreenSize ordinal that gives 1, 2 or 3 for THUMB, QHD and UHD. Every other
 * ordinal stays 0. Each NoSuchFieldError is caught on its own, so a missing constant leaves only
 * its own slot unset.
 */
package app.core;

public abstract class ResolutionSwitchMap {
    public static final int[] $SwitchMap$app$core$ScreenSize;

    static {
        int[] ordinals = new int[ScreenSize.values().length];
        try {
            ordinals[ScreenSize.THUMB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ScreenSize.QHD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ScreenSize.UHD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$ScreenSize = ordinals;
    }
}
