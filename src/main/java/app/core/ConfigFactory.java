/*
 * A base that serves two roles, each subclass overriding the methods of its own. As a window's
 * system-bar controller (WindowSystemUiController) it turns full screen and light status bar
 * appearance on or off; the base does neither. As the callback of a list diff (o.DiffResult) it gives the
 * sizes of the old and new lists, whether two items are the same item and whether their contents
 * are the same, and is told of each item whose contents changed; the base stands for two empty
 * lists.
 */
package app.core;

public abstract class ConfigFactory {
    public void setFullScreen(boolean enabled) {
    }

    public void setLightStatusBar(boolean enabled) {
    }

    public int oldSize() {
        return 0;
    }

    public int newSize() {
        return 0;
    }

    public boolean itemsMatch(int oldPosition, int newPosition) {
        return false;
    }

    public boolean contentsMatch(int oldPosition, int newPosition) {
        return false;
    }

    /** The payload of the change between the two items; null for none. */
    public Object changePayload(int oldPosition, int newPosition) {
        return null;
    }
}
