/*
 * Switch lookup table that maps AccessibilityState constants to the case numbers 1 and 2; any
 * other constant stays 0.
 */
package app.core;

public abstract class AccessibilityStateMap {
    public static final int[] $SwitchMap$app$core$AccessibilityState;

    static {
        int[] map = new int[AccessibilityState.values().length];
        try {
            map[AccessibilityState.A11Y_STOPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AccessibilityState.A11Y_OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$AccessibilityState = map;
    }
}
