/*
 * Follow-up actions the assistant offers beside an error or a reply: each becomes a button and is
 * handed back to the screen or overlay that showed it.
 */
package app.core;

public enum AssistantAction {
    TRY_AGAIN,
    GRANT_PERMISSION,
    CHECK_SPEECH,
    PAIR_REMOTE,
    KEY_SHORTCUTS,
    DIAGNOSE,
    CLOSE
}
