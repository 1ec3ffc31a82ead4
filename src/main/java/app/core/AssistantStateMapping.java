/*
 * Holds a fixed case number for each VoiceState (the assistant state) ordinal, 1 for IDLE through
 * 7 for ERROR in the listed order. Each slot is set in its own try. A constant that cannot be found
 * (NoSuchFieldError) therefore only leaves its slot at 0 instead of aborting class initialization.
 * Any ordinal not listed also reads 0.
 */
package app.core;

// Maps VoiceState ordinals to switch case indices
public abstract class AssistantStateMapping {
    public static final int[] $SwitchMap$app$core$AssistantState;

    static {
        int[] cases = new int[VoiceState.values().length];
        try {
            cases[VoiceState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[VoiceState.LISTENING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[VoiceState.THINKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[VoiceState.PROCESSING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[VoiceState.SPEAKING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[VoiceState.DONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[VoiceState.ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$AssistantState = cases;
    }
}
