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
        int[] is = new int[HomeLayout.values().length];
        try {
            // Each assignment is guarded on its own: a NoSuchFieldError from one absent constant
            // skips only that entry, and the rest still fill in.
            is[HomeLayout.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.LITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // The numbers follow the listed order, not the ordinals: GRID's slot holds 3 whatever
            // its ordinal is.
            is[HomeLayout.GRID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.SAFE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.SPOTLIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.SIDEBAR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.DOCK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.BENTO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.TABS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.KIDS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.MODES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.POSTERS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.SHELF.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.CINEMA.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.DESKTOP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.STUDIO.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.ERROR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        // The array is published only after every entry is written.
        $SwitchMap$app$core$HomeLayout = is;
    }
}
