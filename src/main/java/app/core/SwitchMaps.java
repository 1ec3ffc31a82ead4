/*
 * Case numbers for the BackgroundEffect scenes, by BackgroundStyle ordinal: AURORA_VEIL 1,
 * WATER_RIPPLES 2, INK_LAGOON 3 and PRISM 4; every other style keeps 0 and takes the default
 * branch.
 */
package app.core;

public final class SwitchMaps {
    public static final int[] BACKGROUND_STYLE;

    static {
        int[] cases = new int[BackgroundStyle.values().length];
        cases[BackgroundStyle.AURORA_VEIL.ordinal()] = 1;
        cases[BackgroundStyle.WATER_RIPPLES.ordinal()] = 2;
        cases[BackgroundStyle.INK_LAGOON.ordinal()] = 3;
        cases[BackgroundStyle.PRISM.ordinal()] = 4;
        BACKGROUND_STYLE = cases;
    }

    private SwitchMaps() {
    }
}
