/*
 * The night shortcuts screen's sheet for the icon choice of one shortcut. Sheets are equal when they are of the same kind
 * for the same shortcut key.
 */
package core;

import java.util.Objects;

public final class IconSheet {
    public final String key;

    public IconSheet(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IconSheet && Objects.equals(key, ((IconSheet) other).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
