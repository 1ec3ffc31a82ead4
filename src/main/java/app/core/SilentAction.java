/*
 * The ReplyAction that does nothing and says nothing more, such as a channel that was not found.
 */
package app.core;

public final class SilentAction extends ReplyAction {
    public static final SilentAction INSTANCE = new SilentAction();

    private SilentAction() {
    }
}
