/*
 * The night shortcuts screen's sheet for confirming the removal of one shortcut. Sheets are equal when they are of the same kind
 * for the same shortcut key.
 */
package core;

import java.util.Objects;

public final class RemoveSheet {
    public final String key;

    public RemoveSheet(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RemoveSheet && Objects.equals(key, ((RemoveSheet) other).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
