/*
 * Names the three content sections; entries wraps values() once, so callers share one list.
 */
package app.core;

import kotlin.enums.EnumEntries;

public enum Section {
    MEDIA,
    NEWS,
    ADS;

    private static final EnumEntries entries = new EnumEntriesList(values());
    public static final SectionCompanion Companion = new SectionCompanion();

    public static EnumEntries getEntries() {
        return entries;
    }
}
