/*
 * Four trigger reasons, kept in declaration order by $ENTRIES.
 */
package app.core;

public enum TriggerReason {
    WAKE,
    LAUNCH,
    FOREGROUND,
    TICK;

    private static final OB $ENTRIES = new PB(values());
}
