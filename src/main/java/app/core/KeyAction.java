/*
 * A ReplyAction that presses one remote key, named as RemoteKey names it ("HOME", "BACK",
 * "CHANNEL_UP" ...).
 */
package app.core;

public final class KeyAction extends ReplyAction {
    public final String key;

    public KeyAction(String key) {
        this.key = key;
    }
}
