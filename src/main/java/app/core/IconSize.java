/*
 * The home icon sizes a user can pick; the size sets how many apps a row holds by default (SMALL
 * 7, MEDIUM 6, LARGE 5). getEntries lists them in this order for cycling through them.
 */
package app.core;

import kotlin.enums.EnumEntries;

public enum IconSize {
    SMALL,
    MEDIUM,
    LARGE;

    private static final EnumEntries ENTRIES = new EnumEntriesList(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
