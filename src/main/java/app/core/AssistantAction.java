/*
 * Follow-up actions the assistant offers beside an error or a reply: each becomes a button and is
 * handed back to the screen or overlay that showed it.
 */
package app.core;

import tss.t.tslauncher.tv.R;

public enum AssistantAction {
    TRY_AGAIN(R.string.assistant_guide_action_try_again),
    GRANT_PERMISSION(R.string.assistant_guide_action_grant_permission),
    CHECK_SPEECH(R.string.assistant_guide_action_check_speech),
    PAIR_REMOTE(R.string.assistant_guide_action_pair_remote),
    KEY_SHORTCUTS(R.string.assistant_guide_action_key_shortcuts),
    DIAGNOSE(R.string.assistant_guide_action_diagnose),
    CLOSE(R.string.assistant_guide_action_close);

    /** The label of the action's button. */
    private final int labelRes;

    AssistantAction(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int labelRes() {
        return labelRes;
    }
}
