/*
 * Table from PointerStatus (the input overlay state) ordinal to a switch case number from 1 to 3.
 * Each entry is set inside its own guard, so a constant missing at run time leaves its slot at 0.
 */
package app.core;

public abstract class InputOverlayStateSwitchMap {
    public static final int[] $SwitchMap$o$InputOverlayState;

    static {
        int[] is = new int[PointerStatus.values().length];
        try {
            is[PointerStatus.NO_INPUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[PointerStatus.NO_OVERLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[PointerStatus.OK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$o$InputOverlayState = is;
    }
}
