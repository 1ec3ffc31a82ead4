/*
 * The text styles the home screen offers: DEFAULT keeps each view's own style, BOLD raises the
 * weight to at least 700 and ITALIC slants the text. The name is what the "style" preference
 * stores.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public enum FontStyle {
    DEFAULT,
    BOLD,
    ITALIC;

    public static List<FontStyle> getEntries() {
        return Arrays.asList(values());
    }
}
