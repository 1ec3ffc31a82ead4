/*
 * One tip of the assistant's guide; the panel shows each with its text.
 */
package app.core;

import tss.t.tslauncher.tv.R;

/**
 * Each constant carries the string resource of its text, fixed when the constant is built;
 * GuideItems holds them in the order a page shows them, and textRes hands out the id.
 */
public enum GuideStep {
    PERMISSION(R.string.assistant_guide_step_permission),
    NO_RECOGNIZER(R.string.assistant_guide_step_no_recognizer),
    PAIR_REMOTE(R.string.assistant_guide_step_pair_remote),
    HOLD_KEY(R.string.assistant_guide_step_hold_key),
    PRESS_KEY(R.string.assistant_guide_step_press_key),
    ON_SCREEN_MIC(R.string.assistant_guide_step_on_screen_mic),
    PHONE_APP(R.string.assistant_guide_step_phone_app),
    MAP_VOICE_KEY(R.string.assistant_guide_step_map_voice_key);

    /**
     * A string resource id from R.string, never changed after construction.
     */
    private final int textRes;

    GuideStep(int textRes) {
        this.textRes = textRes;
    }

    public final int textRes() {
        return this.textRes;
    }
}
