/*
 * Table that maps each ErrorType ordinal to a fixed case number from 1 to 4 for switch statements;
 * each assignment is guarded by NoSuchFieldError, so a missing constant leaves its slot at 0.
 */
package app.core;

public abstract class ErrorTypeSwitchMap {
    public static final int[] $SwitchMap$app$core$ErrorType;

    static {
        int[] ordinals = new int[ErrorType.values().length];
        try {
            ordinals[ErrorType.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorType.SOURCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorType.FORMAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorType.GENERIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$ErrorType = ordinals;
    }
}
