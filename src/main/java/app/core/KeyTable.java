/*
 * A table resource of a binary resource bundle: a NameIndex whose items have keys, stored as
 * NUL-terminated ASCII at keyOffsets and sorted, so a key is found by binary search.
 */
package app.core;

public final class KeyTable extends NameIndex {
    public KeyTable(int[] items, int[] keyOffsets) {
        super(items, keyOffsets);
    }

    /** The key of item index, or null outside the table. */
    public String keyAt(NameSource source, int index) {
        int offset = indexOf(source, index);
        return offset < 0 ? null : source.nameAt(offset);
    }

    /** The index of the item under key, or -1 when the table has no such key. */
    public int indexOf(NameSource source, String key) {
        int low = 0;
        int high = this.size - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int compared = source.nameAt(this.keyOffsets[middle]).compareTo(key);
            if (compared < 0) {
                low = middle + 1;
            } else if (compared > 0) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        return -1;
    }
}
