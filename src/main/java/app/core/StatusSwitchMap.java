/*
 * Maps each BindingState ordinal to a case number (READY 1, UNBOUND 2, MISSING 3) for use in
 * switches; other ordinals stay 0.
 */
package app.core;

import core.BindingState;

/**
 * Ordinal lookup table for switches over {@link BindingState}.
 */
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$o$BindingState;

    static {
        int[] map = new int[BindingState.values().length];
        // Each entry is set in its own try, so a constant missing at run time leaves only that
        // slot at 0.
        try {
            map[BindingState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BindingState.UNBOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BindingState.MISSING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$o$BindingState = map;
    }
}
