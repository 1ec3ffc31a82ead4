/*
 * Switch lookup table that maps HealthStatus (the accessibility state) constants to the case
 * numbers 1 and 2; any other constant stays 0.
 */
package app.core;

public abstract class AccessibilityStateMap {
    public static final int[] $SwitchMap$app$core$AccessibilityState;

    static {
        int[] map = new int[HealthStatus.values().length];
        try {
            map[HealthStatus.A11Y_STOPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[HealthStatus.A11Y_OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$AccessibilityState = map;
    }
}
