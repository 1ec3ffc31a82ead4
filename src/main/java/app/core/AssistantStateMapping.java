/*
 * Holds a fixed case number for each AssistantState ordinal, 1 for IDLE through 7 for ERROR in the
 * listed order. Each slot is set in its own try. A constant that cannot be found
 * (NoSuchFieldError) therefore only leaves its slot at 0 instead of aborting class initialization.
 * Any ordinal not listed also reads 0.
 */
package app.core;

// Maps AssistantState ordinals to switch case indices
public abstract class AssistantStateMapping {
    public static final int[] $SwitchMap$app$core$AssistantState;

    static {
        int[] cases = new int[AssistantState.values().length];
        try {
            cases[AssistantState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AssistantState.LISTENING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AssistantState.THINKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AssistantState.PROCESSING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AssistantState.SPEAKING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AssistantState.DONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AssistantState.ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$AssistantState = cases;
    }
}
