/*
 * Three priority levels, ordered LOW, MID, HIGH by ordinal.
 */
package app.core;

import kotlin.enums.EnumEntries;

public enum Priority {
    LOW,
    MID,
    HIGH;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());

    Priority() {
    }
}
