/*
 * Follow-up actions the assistant offers beside an error or a reply: each becomes a button and is
 * handed back to the screen or overlay that showed it.
 */
package app.core;

import tss.t.tslauncher.tv.R;

public enum AssistantAction {
    TRY_AGAIN,
    GRANT_PERMISSION,
    CHECK_SPEECH,
    PAIR_REMOTE,
    KEY_SHORTCUTS,
    DIAGNOSE,
    CLOSE;

    /** The label of the action's button. */
    public int labelRes() {
        switch (this) {
            case TRY_AGAIN: return R.string.assistant_action_try_again;
            case GRANT_PERMISSION: return R.string.assistant_action_grant_permission;
            case CHECK_SPEECH: return R.string.assistant_action_check_speech;
            case PAIR_REMOTE: return R.string.assistant_action_pair_remote;
            case KEY_SHORTCUTS: return R.string.assistant_action_key_shortcuts;
            case DIAGNOSE: return R.string.assistant_action_diagnose;
            default: return R.string.assistant_action_close;
        }
    }
}
