/*
 * Immutable name with start and end times; nothing checks that start precedes end.
 */
package app.core;

public final class ScanRange {
    public final String name;
    public final long startTime;
    public final long endTime;

    public ScanRange(String str, long j, long j2) {
        this.name = str;
        this.startTime = j;
        this.endTime = j2;
    }
}
