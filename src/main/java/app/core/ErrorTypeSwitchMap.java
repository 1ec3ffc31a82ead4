/*
 * Table that maps each ReportType (the error type) ordinal to a fixed case number from 1 to 4 for
 * switch statements; each assignment is guarded by NoSuchFieldError, so a missing constant leaves
 * its slot at 0.
 */
package app.core;

public abstract class ErrorTypeSwitchMap {
    public static final int[] $SwitchMap$app$core$ErrorType;

    static {
        int[] ordinals = new int[ReportType.values().length];
        try {
            ordinals[ReportType.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReportType.SOURCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReportType.FORMAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReportType.GENERIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$ErrorType = ordinals;
    }
}
