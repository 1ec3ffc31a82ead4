/*
 * The theme store's built-in category ids, each with a label in the store's chip row: shown, with
 * no counts, while the server's categories can't be had.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public final class ThemeCatalog {
    public static final List<String> placeholders = Arrays.asList(
            "nature", "minimal", "pastel", "space", "cinema", "gaming", "kids", "anime-neon", "landmarks", "vietnam", "tet");

    private ThemeCatalog() {
    }
}
