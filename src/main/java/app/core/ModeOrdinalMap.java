/*
 * Maps each TriggerPreset constant's ordinal to a fixed case number from 1 to 9, built once when
 * the class initializes.
 */
package app.core;

// Ordinal lookup table for switches over TriggerPreset.
public abstract class ModeOrdinalMap {
    /**
     * Indexed by ordinal; a slot left at 0 means that constant has no case number here.
     */
    public static final int[] $SwitchMap$app$core$TriggerPreset;

    static {
        int[] is = new int[TriggerPreset.values().length];
        try {
            // Catching NoSuchFieldError means a constant absent from TriggerPreset leaves its slot
            // at 0 instead of failing initialization.
            is[TriggerPreset.MIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TriggerPreset.SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[TriggerPreset.RED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[TriggerPreset.GREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[TriggerPreset.YELLOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[TriggerPreset.BLUE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[TriggerPreset.CUSTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[TriggerPreset.LONG_OK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[TriggerPreset.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$TriggerPreset = is;
    }
}
