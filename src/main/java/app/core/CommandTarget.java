/*
 * Base type for launcher command targets; toLabel gives each kind the string key that names lists,
 * in the same order as its checks.
 */
package app.core;

import java.util.List;

public abstract class CommandTarget {

    public static final List names = ArrayUtils.listOf(new String[]{"assistant", "ts_assistant", "google_assistant", "ask_assistant", "app", "url", "intent", "home", "ts_settings", "notifications"});

    /**
     * Singleton targets are matched by equals and data-carrying ones (app, url, intent) by type.
     * Any other subclass throws UnknownStateException, so a new target kind needs a branch here
     * and an entry in names.
     */
    public final String toLabel() {
        if (this.equals(AssistantAction2.INSTANCE)) {
            return "assistant";
        }
        if (this.equals(TsAssistantAction.INSTANCE)) {
            return "ts_assistant";
        }
        if (this.equals(GoogleAssistantAction.INSTANCE)) {
            return "google_assistant";
        }
        if (this.equals(AskAssistantAction.INSTANCE)) {
            return "ask_assistant";
        }
        if (this instanceof AppTarget) {
            return "app";
        }
        if (this instanceof OpenUrl) {
            return "url";
        }
        if (this instanceof CustomIntentSpec) {
            return "intent";
        }
        if (this.equals(HomeAction.INSTANCE)) {
            return "home";
        }
        if (this.equals(TsSettingsAction.INSTANCE)) {
            return "ts_settings";
        }
        if (this.equals(OpenNotifications.INSTANCE)) {
            return "notifications";
        }
        throw new UnknownStateException();
    }
}
