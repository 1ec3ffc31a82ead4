/*
 * A ReplyAction that runs a launcher command ("change_layout", "change_theme", "open_all_apps",
 * "clear_ram" ...); layout names the layout a change_layout command asks for, or is null.
 */
package app.core;

public final class LauncherCommandAction extends ReplyAction {
    public final String command;
    public final String layout;

    public LauncherCommandAction(String command, String layout) {
        this.command = command;
        this.layout = layout;
    }
}
