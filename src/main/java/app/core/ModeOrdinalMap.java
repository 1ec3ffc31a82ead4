/*
 * Maps each RemoteButton constant's ordinal to a fixed case number from 1 to 9, built once when
 * the class initializes.
 */
package app.core;

// Ordinal lookup table for switches over RemoteButton.
public abstract class ModeOrdinalMap {
    /**
     * Indexed by ordinal; a slot left at 0 means that constant has no case number here.
     */
    public static final int[] $SwitchMap$app$core$RemoteButton;

    static {
        int[] is = new int[RemoteButton.values().length];
        try {
            // Catching NoSuchFieldError means a constant absent from RemoteButton leaves its slot
            // at 0 instead of failing initialization.
            is[RemoteButton.MIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RemoteButton.SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RemoteButton.RED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[RemoteButton.GREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[RemoteButton.YELLOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[RemoteButton.BLUE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[RemoteButton.CUSTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[RemoteButton.LONG_OK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[RemoteButton.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$RemoteButton = is;
    }
}
