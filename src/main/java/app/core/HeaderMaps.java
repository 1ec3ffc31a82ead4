/*
 * The shared empty header map that a media item's protection settings start from.
 */
package app.core;

import java.util.LinkedHashMap;

public final class HeaderMaps {
    public static final ReadOnlyMap EMPTY = new ReadOnlyMap(new LinkedHashMap());

    private HeaderMaps() {
    }
}
