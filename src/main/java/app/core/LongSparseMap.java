/*
 * A map from long keys to values in two sorted parallel arrays. A removal only marks the slot
 * SparseMarkers.DELETED and sets garbage; the arrays are compacted before the next read by index.
 */
package app.core;

public final class LongSparseMap {
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int size;
    public boolean garbage;

    public int size() {
        if (garbage) gc();
        return size;
    }

    public Object valueAt(int index) {
        if (garbage) gc();
        return values[index];
    }

    private void gc() {
        int kept = 0;
        for (int i = 0; i < size; i++) {
            Object value = values[i];
            if (value != SparseMarkers.DELETED) {
                if (i != kept) {
                    keys[kept] = keys[i];
                    values[kept] = value;
                    values[i] = null;
                }
                kept++;
            }
        }
        garbage = false;
        size = kept;
    }
}
