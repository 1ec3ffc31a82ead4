/*
 * A ReplyAction that launches an installed app by package name; label is the name the reply
 * speaks.
 */
package app.core;

public final class LaunchAppAction extends ReplyAction {
    public final String pkg;
    public final String label;

    public LaunchAppAction(String pkg, String label) {
        this.pkg = pkg;
        this.label = label;
    }
}
