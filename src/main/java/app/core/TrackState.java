/*
 * Mutable description of one track. Name, path, size, capacity, flags and table are fixed. Offset
 * starts at zero, and count and the index array can be replaced later.
 */
package app.core;

import java.util.TreeMap;

public final class TrackState {
    public final int capacity;
    public long offset;
    public final String name;
    public final String path;
    public final long size;
    public int count;
    public int[] indexes;
    public final int flags;
    public final TreeMap table;

    public TrackState(String name, String tableName, long key, int values, int bytesLengthBits, int base, int[] extras, TreeMap table) {
        this.name = name;
        this.path = tableName;
        this.size = key;
        this.offset = 0L;
        this.count = values;
        this.capacity = bytesLengthBits;
        this.flags = base;
        this.indexes = extras;
        this.table = table;
    }
}
