/*
 * A shared flag value: LauncherUtils2 keeps one locked and one unlocked instance to compare
 * against.
 */
package app.core;

public final class BoolFlag {
    public final boolean value;

    public BoolFlag(boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Empty[" + (value ? "Locked" : "Unlocked") + "]";
    }
}
