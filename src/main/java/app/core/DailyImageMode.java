/*
 * Enumerates the daily image modes, and getEntries exposes the constants as a list in declaration
 * order.
 */
package app.core;

import kotlin.enums.EnumEntries;

public enum DailyImageMode {
    OFF,
    BING_DAILY,
    LIBRARY_DAILY,
    LIBRARY_6H;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
    public static final DailyImageModeCompanion Companion = new DailyImageModeCompanion();

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
