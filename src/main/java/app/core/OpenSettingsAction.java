/*
 * Represents a reply action that opens a settings screen, with equality and hashing based only on
 * the screen string.
 */
package app.core;

public final class OpenSettingsAction extends ReplyAction {
    public final String screen;

    public OpenSettingsAction(String screen) {
        this.screen = screen;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OpenSettingsAction)) {
            return false;
        }

        OpenSettingsAction action = (OpenSettingsAction) other;

        // The comparison goes through equalsNullSafe, so equality depends on screen alone and on
        // no other state.
        if (!Checks.equalsNullSafe(this.screen, action.screen)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.screen.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormat.concat("OpenSettings(screen=", this.screen, ")");
    }
}
