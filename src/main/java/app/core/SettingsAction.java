/*
 * A ReplyAction that opens a settings screen by name ("wifi", "bluetooth", "sound" ...).
 */
package app.core;

public final class SettingsAction extends ReplyAction {
    public final String screen;

    public SettingsAction(String screen) {
        this.screen = screen;
    }
}
