/*
 * Builds, once at class initialization, an array that maps each HomeLayout constant's ordinal to a
 * case number from 1 to 17.
 */
package app.core;

// Ordinal lookup table for switches over HomeLayout.
public abstract class LayoutOrdinalMap {
    /**
     * Read with a layout's ordinal as the index; 0 is the value for any constant not assigned
     * below.
     */
    public static final int[] $SwitchMap$app$core$HomeLayout;

    static {
        // Sized from values().length, so every ordinal is a valid index even if HomeLayout gains
        // constants.
        int[] is = new int[DesktopScreenId.values().length];
        try {
            // Each assignment is guarded on its own: a NoSuchFieldError from one absent constant
            // skips only that entry, and the rest still fill in.
            is[DesktopScreenId.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.LITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // The numbers follow the listed order, not the ordinals: GRID's slot holds 3 whatever
            // its ordinal is.
            is[DesktopScreenId.GRID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.SAFE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.SPOTLIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.SIDEBAR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.DOCK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.BENTO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.TABS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.KIDS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.MODES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.POSTERS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.SHELF.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.CINEMA.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.DESKTOP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.STUDIO.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[DesktopScreenId.ERROR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        // The array is published only after every entry is written.
        $SwitchMap$app$core$HomeLayout = is;
    }
}
