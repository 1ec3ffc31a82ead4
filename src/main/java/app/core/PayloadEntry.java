/*
 * Immutable record of a label, a list of entries, an integer id and a time in milliseconds, stored
 * exactly as passed.
 */
package app.core;

import java.util.List;

public final class PayloadEntry {
    public final List entries;
    public final int id;
    public final String label;
    public final long timeMs;

    public PayloadEntry(String str, List list, int i, long j) {
        this.label = str;
        this.entries = list;
        this.id = i;
        this.timeMs = j;
    }
}
