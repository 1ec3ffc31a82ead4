/*
 * Four trigger reasons, kept in declaration order by $ENTRIES.
 */
package app.core;

public enum TriggerReason {
    WAKE,
    LAUNCH,
    FOREGROUND,
    TICK;

    private static final kotlin.enums.EnumEntries $ENTRIES = new EnumValueList(values());
}
