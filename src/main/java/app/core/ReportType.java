/*
 * Enumerates four report categories; ENTRIES wraps values() in declaration order.
 */
package app.core;

import kotlin.enums.EnumEntries;

public enum ReportType {
    NETWORK,
    SOURCE,
    FORMAT,
    GENERIC;

    private static final EnumEntries ENTRIES = new EnumEntriesList(values());
}
