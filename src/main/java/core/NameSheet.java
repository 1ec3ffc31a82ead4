/*
 * The night shortcuts screen's sheet for renaming one shortcut. Sheets are equal when they are of the same kind
 * for the same shortcut key.
 */
package core;

import java.util.Objects;

public final class NameSheet {
    public final String key;

    public NameSheet(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NameSheet && Objects.equals(key, ((NameSheet) other).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
