/*
 * A compact hash map: entries live in parallel arrays in insertion order, and a bucket table
 * (keys, a byte, short or int array sized to the capacity) holds the 1-based index of each
 * bucket's first entry. Each entries word keeps the high bits of its key's hash above the table
 * mask and the next entry of its chain below it. modCount carries the table's bit count in its
 * low five bits and is raised by 32 on every change, so iterators fail fast. A chain that grows
 * past nine entries moves everything into a LinkedHashMap backing map, which then serves every
 * call. Removal moves the last entry into the freed slot, so the arrays never have holes.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A put first allocates arrays when none exist, then checks for a backing map, which takes over
 * any call that finds one. Otherwise put and indexOf walk a bucket's chain through the low bits of
 * each entries word, and put may widen the bucket table (resizeTable) or give up on it
 * (convertToBackingMap). removeValue finds the slot and removeEntry fills it from the end. The
 * mask every step uses is rebuilt from modCount by computeHash, so the table, the entries words
 * and modCount's low bits must always change together. The entry and key views are
 * MapCollectionView kinds 0 and 1.
 */
public class HashStore extends AbstractMap {
    /** What removeValue returns when the key is not there. */
    public static final Object NOT_FOUND = new Object();

    /**
     * The starting length of the entry arrays; allocArrays also derives the first bucket count
     * from it, which comes out as 4.
     */
    public static final int DEFAULT_SIZE = 3;
    /**
     * A chain already holding this many entries sends the next new key, and every later call, to
     * the backing map.
     */
    public static final int MAX_BUCKET_LENGTH = 9;

    /** The bucket table, or the backing map once chains grew too long; null before first use. */
    public Object keys;
    public int[] entries;
    public Object[] keyArray;
    public Object[] valueArray;
    /**
     * Only whole steps of 32 count changes, leaving the low five bits (the table's bit count)
     * intact; e.g. bits 4 give a mask of 15.
     */
    public int modCount;
    /**
     * Counts array entries only; size() asks the backing map instead once there is one.
     */
    public int size;

    public final boolean isFull() {
        // True while no arrays are allocated, which is the state before the first put.
        return this.keys == null;
    }

    public final Map getBackingMap() {
        Object table = this.keys;
        return table instanceof Map ? (Map) table : null;
    }

    /**
     * Rebuilds the bucket mask from the bit count in modCount: bits 2 give (1 << 2) - 1 = 3, so
     * the four buckets of a fresh table are indexed 0 to 3.
     */
    public final int computeHash() {
        return (1 << (this.modCount & 31)) - 1;
    }

    public final int[] getEntryHashes() {
        return this.entries;
    }

    public final Object[] getNextPointers() {
        return this.keyArray;
    }

    public final Object[] keys() {
        return this.keyArray;
    }

    public final Object[] valuesArray() {
        return this.valueArray;
    }

    public final Object[] getValues() {
        return this.valueArray;
    }

    private void allocArrays() {
        // With DEFAULT_SIZE 3: highestOneBit(2) is 2, shifted to 4, so the table gets four
        // buckets.
        int buckets = Math.max(4, Integer.highestOneBit(DEFAULT_SIZE - 1) << 1);
        this.keys = AssistantUtils.INSTANCE.createArrayOfSize(buckets);
        // 32 - numberOfLeadingZeros(3) = 2 is written into the low five bits, which computeHash
        // turns back into mask 3.
        this.modCount = (this.modCount & ~31) | (32 - Integer.numberOfLeadingZeros(buckets - 1));
        this.entries = new int[DEFAULT_SIZE];
        this.keyArray = new Object[DEFAULT_SIZE];
        this.valueArray = new Object[DEFAULT_SIZE];
    }

    /**
     * Keeps the bits above the mask from prefix and the bits under it from suffix, e.g. (6, 0, 3)
     * gives 4.
     */
    private static int maskCombine(int prefix, int suffix, int mask) {
        return (prefix & ~mask) | (suffix & mask);
    }

    private static int tableGet(Object table, int index) {
        return AssistantUtils.INSTANCE.getArrayElement(index, table);
    }

    private static void tableSet(Object table, int index, int value) {
        AssistantUtils.INSTANCE.setArrayElement(index, value, table);
    }

    public final int indexOf(Object key) {
        if (isFull()) {
            return -1;
        }
        // A hash of 42 with mask 3 starts at bucket 2, and only entries whose high bits equal 40
        // go on to the equals test, which skips most key comparisons.
        int hash = AppHelpers.hashOf(key);
        int mask = computeHash();
        int next = tableGet(this.keys, hash & mask);
        if (next == 0) {
            return -1;
        }
        int prefix = hash & ~mask;
        do {
            int entryIndex = next - 1;
            int entry = this.entries[entryIndex];
            if ((entry & ~mask) == prefix && Objects.equals(key, this.keyArray[entryIndex])) {
                return entryIndex;
            }
            next = entry & mask;
        } while (next != 0);
        return -1;
    }

    @Override
    public Object put(Object key, Object value) {
        if (isFull()) {
            allocArrays();
        }
        Map backing = getBackingMap();
        if (backing != null) {
            return backing.put(key, value);
        }
        int[] entries = this.entries;
        int newEntryIndex = this.size;
        int newSize = newEntryIndex + 1;
        int hash = AppHelpers.hashOf(key);
        int mask = computeHash();
        int tableIndex = hash & mask;
        int next = tableGet(this.keys, tableIndex);
        if (next == 0) {
            // A 1-based entry index lives in the mask bits, so once the new index would exceed the
            // mask the table must widen before it can be linked; e.g. the fourth entry (index 4)
            // cannot fit under mask 3.
            if (newSize > mask) {
                mask = resizeTable(mask, newCapacity(mask), hash, newEntryIndex);
            } else {
                tableSet(this.keys, tableIndex, newEntryIndex + 1);
            }
        } else {
            int prefix = hash & ~mask;
            int bucketLength = 0;
            int entryIndex;
            int entry;
            do {
                entryIndex = next - 1;
                entry = entries[entryIndex];
                if ((entry & ~mask) == prefix && Objects.equals(key, this.keyArray[entryIndex])) {
                    Object old = this.valueArray[entryIndex];
                    this.valueArray[entryIndex] = value;
                    return old;
                }
                next = entry & mask;
                bucketLength++;
            } while (next != 0);
            // Every entry of the chain was checked and none matched, so the key is new; the whole
            // map is copied out before it is stored there.
            if (bucketLength >= MAX_BUCKET_LENGTH) {
                return convertToBackingMap().put(key, value);
            }
            if (newSize > mask) {
                mask = resizeTable(mask, newCapacity(mask), hash, newEntryIndex);
            } else {
                // Links the new entry after the chain's last entry, keeping its high bits; the new
                // entry itself becomes the tail below.
                entries[entryIndex] = maskCombine(entry, newEntryIndex + 1, mask);
            }
        }
        int capacity = this.entries.length;
        if (newSize > capacity) {
            // Grows by half, keeping the length odd; for example 3 becomes 5 and 5 becomes 7.
            int newLength = (capacity + Math.max(1, capacity >>> 1)) | 1;
            // Copies keep every index in place, so the bucket table and chain links stay valid; 7
            // grows to 11.
            this.entries = Arrays.copyOf(this.entries, newLength);
            this.keyArray = Arrays.copyOf(this.keyArray, newLength);
            this.valueArray = Arrays.copyOf(this.valueArray, newLength);
        }
        // The new entry stores its hash's high bits and a next of 0, as the chain's tail or after
        // a resize that put it first in its new bucket.
        this.entries[newEntryIndex] = maskCombine(hash, 0, mask);
        this.keyArray[newEntryIndex] = key;
        this.valueArray[newEntryIndex] = value;
        this.size = newSize;
        this.modCount += 32;
        return null;
    }

    private static int newCapacity(int mask) {
        // Small tables grow fourfold and larger ones double: mask 3 goes to 16 buckets, mask 15 to
        // 64, mask 63 to 128.
        return (mask < 32 ? 4 : 2) * (mask + 1);
    }

    private int resizeTable(int oldMask, int newCapacity, int targetHash, int targetEntryIndex) {
        Object newTable = AssistantUtils.INSTANCE.createArrayOfSize(newCapacity);
        int newMask = newCapacity - 1;
        if (targetEntryIndex != -1) {
            tableSet(newTable, targetHash & newMask, targetEntryIndex + 1);
        }
        Object oldTable = this.keys;
        int[] entries = this.entries;
        for (int oldTableIndex = 0; oldTableIndex <= oldMask; oldTableIndex++) {
            int oldNext = tableGet(oldTable, oldTableIndex);
            while (oldNext != 0) {
                int entryIndex = oldNext - 1;
                int oldEntry = entries[entryIndex];
                // The old bucket index supplies the hash bits the old mask stripped, e.g. high
                // bits 40 in bucket 2 give back 42 for rehashing under the wider mask.
                int hash = (oldEntry & ~oldMask) | oldTableIndex;
                int newTableIndex = hash & newMask;
                int newNext = tableGet(newTable, newTableIndex);
                tableSet(newTable, newTableIndex, oldNext);
                entries[entryIndex] = maskCombine(hash, newNext, newMask);
                oldNext = oldEntry & oldMask;
            }
        }
        this.keys = newTable;
        this.modCount = (this.modCount & ~31) | (32 - Integer.numberOfLeadingZeros(newMask));
        return newMask;
    }

    private Map convertToBackingMap() {
        // Sized to the current bucket count with load factor 1; entries go in array order, so
        // insertion order survives.
        LinkedHashMap map = new LinkedHashMap(computeHash() + 1, 1.0f);
        for (int i = 0; i < this.size; i++) {
            map.put(this.keyArray[i], this.valueArray[i]);
        }
        this.keys = map;
        this.entries = null;
        this.keyArray = null;
        this.valueArray = null;
        this.modCount += 32;
        return map;
    }

    /**
     * Moves the last entry into dstIndex and relinks its chain; the caller lowers size afterwards.
     */
    public final void removeEntry(int dstIndex, int mask) {
        Object table = this.keys;
        int[] entries = this.entries;
        Object[] keys = this.keyArray;
        Object[] values = this.valueArray;
        int srcIndex = this.size - 1;
        // Only the moved entry's incoming link is rewritten, found in the bucket of its key's
        // hash; whatever pointed at dstIndex is left as it is.
        if (dstIndex < srcIndex) {
            Object key = keys[srcIndex];
            keys[dstIndex] = key;
            values[dstIndex] = values[srcIndex];
            keys[srcIndex] = null;
            values[srcIndex] = null;
            entries[dstIndex] = entries[srcIndex];
            entries[srcIndex] = 0;
            int tableIndex = AppHelpers.hashOf(key) & mask;
            int next = tableGet(table, tableIndex);
            int srcNext = srcIndex + 1;
            if (next == srcNext) {
                tableSet(table, tableIndex, dstIndex + 1);
            } else {
                int entryIndex;
                int entry;
                do {
                    entryIndex = next - 1;
                    entry = entries[entryIndex];
                    next = entry & mask;
                } while (next != srcNext);
                entries[entryIndex] = maskCombine(entry, dstIndex + 1, mask);
            }
        } else {
            // The removed entry was already last, so clearing its slot is enough.
            keys[dstIndex] = null;
            values[dstIndex] = null;
            entries[dstIndex] = 0;
        }
    }

    /** Removes the key and returns its value, or NOT_FOUND when the key is not there. */
    public final Object removeValue(Object key) {
        if (isFull()) {
            return NOT_FOUND;
        }
        int mask = computeHash();
        // A miss and an empty store both return NOT_FOUND, which remove maps to null so a stored
        // null value can still be told apart here.
        int index = AssistantUtils.INSTANCE.findIndexInHash(key, null, mask, this.keys, this.entries, this.keyArray, null);
        if (index == -1) {
            return NOT_FOUND;
        }
        Object old = this.valueArray[index];
        removeEntry(index, mask);
        this.size--;
        this.modCount += 32;
        return old;
    }

    @Override
    public Object get(Object key) {
        Map backing = getBackingMap();
        if (backing != null) {
            return backing.get(key);
        }
        int index = indexOf(key);
        return index == -1 ? null : this.valueArray[index];
    }

    @Override
    public boolean containsKey(Object key) {
        Map backing = getBackingMap();
        return backing != null ? backing.containsKey(key) : indexOf(key) != -1;
    }

    @Override
    public Object remove(Object key) {
        Map backing = getBackingMap();
        if (backing != null) {
            return backing.remove(key);
        }
        Object old = removeValue(key);
        return old == NOT_FOUND ? null : old;
    }

    @Override
    public int size() {
        Map backing = getBackingMap();
        return backing != null ? backing.size() : this.size;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public void clear() {
        if (isFull()) {
            return;
        }
        this.modCount += 32;
        Map backing = getBackingMap();
        if (backing != null) {
            // The next put allocates fresh arrays.
            this.keys = null;
        } else {
            // Arrays and mask are kept at their current size; zeroing every bucket empties all
            // chains because 0 means no entry.
            Arrays.fill(this.keyArray, 0, this.size, null);
            Arrays.fill(this.valueArray, 0, this.size, null);
            Arrays.fill(this.entries, 0, this.size, 0);
            Object table = this.keys;
            if (table instanceof byte[]) {
                Arrays.fill((byte[]) table, (byte) 0);
            } else if (table instanceof short[]) {
                Arrays.fill((short[]) table, (short) 0);
            } else {
                Arrays.fill((int[]) table, 0);
            }
        }
        this.size = 0;
    }

    @Override
    public Set entrySet() {
        // AbstractMap builds values, equals and hashCode on this view, so they follow the backing
        // map or the arrays alike.
        return new MapCollectionView(this, 0);
    }

    @Override
    public Set keySet() {
        return new MapCollectionView(this, 1);
    }
}
