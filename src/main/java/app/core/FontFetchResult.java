/*
 * What a font provider query gave: a status code (0 is OK) and, per request, the fonts found.
 */
package app.core;

import java.util.List;

public final class FontFetchResult {
    public final int statusCode;
    public final List<FontInfo[]> results;

    public FontFetchResult(int statusCode, List<FontInfo[]> results) {
        this.statusCode = statusCode;
        this.results = results;
    }
}
