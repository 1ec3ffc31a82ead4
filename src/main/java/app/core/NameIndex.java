/*
 * A container resource of a binary resource bundle (see NameSource): its item words in order and,
 * for a table, the byte offset of each item's key. size, length and count all give the number of
 * items. An index outside the container reads as -1.
 */
package app.core;

public class NameIndex {
    public final int[] items;
    public final int[] keyOffsets;
    public final int size;
    public final int length;
    public final int count;

    public NameIndex() {
        this(new int[0], null);
    }

    public NameIndex(int[] items) {
        this(items, null);
    }

    public NameIndex(int[] items, int[] keyOffsets) {
        this.items = items;
        this.keyOffsets = keyOffsets;
        this.size = items.length;
        this.length = items.length;
        this.count = items.length;
    }

    /** The resource word of item index. */
    public int valueAt(NameSource source, int index) {
        return index >= 0 && index < this.items.length ? this.items[index] : -1;
    }

    public int indexAt(NameSource source, int index) {
        return valueAt(source, index);
    }

    /** The byte offset of item index's key in the source; -1 for an array, which has no keys. */
    public int indexOf(NameSource source, int index) {
        if (this.keyOffsets == null || index < 0 || index >= this.keyOffsets.length) {
            return -1;
        }
        return this.keyOffsets[index];
    }
}
