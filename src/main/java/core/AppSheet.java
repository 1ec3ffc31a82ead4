/*
 * The night shortcuts screen's sheet for choosing the app of a shortcut; a null key picks the app for a new one. Sheets are equal when they are of the same kind
 * for the same shortcut key.
 */
package core;

import java.util.Objects;

public final class AppSheet {
    public final String key;

    public AppSheet(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppSheet && Objects.equals(key, ((AppSheet) other).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
