/*
 * Priority levels HIGH to UNKNOWN, with a companion and an EnumEntries list over values().
 */
package app.core;

import kotlin.enums.EnumEntries;

public enum Priority2 {
    HIGH,
    MEDIUM,
    LOW,
    UNKNOWN;

    public static final PriorityCompanion Companion;

    private static final EnumEntries entries = new EnumEntriesList(values());

    static {
        Companion = new PriorityCompanion();
    }
}
