/*
 * Three cache policies, with a static entries list built from values() in declaration order.
 */
package app.core;

import kotlin.enums.EnumEntries;

public enum CacheMode {
    USE_CACHE,
    REVALIDATE,
    FETCH;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());

    CacheMode() {
    }
}
