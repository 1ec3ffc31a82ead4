/*
 * Builds a table from each SizeOption ordinal to a small case number (SMALL to 1, MEDIUM to 2),
 * leaving 0 for any other constant.
 */
package app.core;

// Maps SizeOption ordinals to switch case numbers.
public abstract class SizeSwitchMap {
    public static final int[] $SwitchMap$app$core$SizeOption;

    static {
        int[] ordinals = new int[IconSize.values().length];
        // Each store is guarded on its own, so a missing constant leaves only its slot at 0
        // instead of failing class setup.
        try {
            ordinals[IconSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[IconSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$SizeOption = ordinals;
    }
}
