/*
 * Sorted map whose smallest keys live as TieredMapEntry objects in an ascending list searched by
 * `findIndex`. Every key in `treeMap` is larger than every list key: `putValue` sends only keys
 * past the 16th slot to the tree, or evicts the list's largest key, and `removeAt` refills the
 * list from the tree's smallest entry. Both containers start as shared empty collections and are
 * swapped for an ArrayList or a TreeMap on first write. Setting `immutable` makes every mutator
 * throw, while reads still work. Keys must be Comparable, or a cast throws ClassCastException.
 */
package app.core;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Map that keeps up to 16 entries in a sorted list and spills the rest into a TreeMap.
 */
public final class TieredMap extends AbstractMap {
    /**
     * Descending view of the tree. It is replaced together with `treeMap` in `getTreeMap`.
     */
    public static final int DEBUG = 0;
    public Map descendingView;
    /**
     * Built on first call to `entrySet` and then reused.
     */
    public volatile EntrySetView entrySetView;
    public boolean immutable;
    public List listPart;
    public Map treeMap;

    /**
     * An empty map allocates nothing until the first insert.
     */
    public static TieredMap create() {
        TieredMap tieredMap = new TieredMap();
        tieredMap.listPart = Collections.emptyList();
        Map emptyMap = Collections.emptyMap();
        tieredMap.descendingView = emptyMap;
        tieredMap.treeMap = emptyMap;
        return tieredMap;
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final SortedMap getTreeMap() {
        checkMutable();
        // Only an empty, non-TreeMap placeholder is replaced. Once a real TreeMap exists, it is
        // kept even after it is emptied.
        if (this.treeMap.isEmpty() && !(this.treeMap instanceof TreeMap)) {
            TreeMap treeMap2 = new TreeMap();
            this.treeMap = treeMap2;
            this.descendingView = treeMap2.descendingMap();
        }
        return (SortedMap) this.treeMap;
    }

    /**
     * Removing from the list leaves a gap at the top, which is filled by appending the tree's
     * smallest entry. This keeps the list sorted because all tree keys are larger. Example: 16
     * list keys and tree {20, 30}. Removing index 3 leaves 15 keys, 20 is appended, and the tree
     * becomes {30}.
     */
    public final Object removeAt(int i) {
        checkMutable();
        Object obj = ((TieredMapEntry) this.listPart.remove(i)).value;
        if (!this.treeMap.isEmpty()) {
            Iterator<Map.Entry<Comparable, Object>> it = getTreeMap().entrySet().iterator();
            Map.Entry<Comparable, Object> next = it.next();
            this.listPart.add(new TieredMapEntry(this, next.getKey(), next.getValue()));
            it.remove();
        }
        return obj;
    }

    @Override // java.util.AbstractMap
    public final void clear() {
        checkMutable();
        if (!this.listPart.isEmpty()) {
            this.listPart.clear();
        }
        if (!this.treeMap.isEmpty()) {
            this.treeMap.clear();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        // The list is searched first, and the tree only when the key is absent from the list.
        return findIndex(comparable) >= 0 || this.treeMap.containsKey(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView(this, 2);
        }
        return this.entrySetView;
    }

    public final Map.Entry getEntry(int i) {
        return (Map.Entry) this.listPart.get(i);
    }

    @Override // java.util.AbstractMap, java.util.Map, java.lang.Object
    public final boolean equals(Object obj) {
        // With equal list sizes, list entries are compared pair by pair, then the trees. With
        // different list sizes, comparison falls back to the entry sets. A map of another class
        // goes to AbstractMap's comparison.
        if (this != obj) {
            if (!(obj instanceof TieredMap)) {
                return super.equals(obj);
            }
            TieredMap tieredMap = (TieredMap) obj;
            int size = size();
            if (size == tieredMap.size()) {
                int size2 = this.listPart.size();
                if (size2 != tieredMap.listPart.size()) {
                    Set entrySet = entrySet();
                    Set entrySet2 = tieredMap.entrySet();
                    return ((AbstractSet) entrySet).equals(entrySet2);
                }
                for (int i = 0; i < size2; i++) {
                    if (!getEntry(i).equals(tieredMap.getEntry(i))) {
                        return false;
                    }
                }
                // A total size larger than the list size means the tree holds entries, so the
                // trees must match too.
                if (size2 != size) {
                    return this.treeMap.equals(tieredMap.treeMap);
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return ((TieredMapEntry) this.listPart.get(findIndex)).value;
        }
        return this.treeMap.get(comparable);
    }

    @Override // java.util.AbstractMap, java.lang.Object
    public final int hashCode() {
        int size = this.listPart.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            i += this.listPart.get(i2).hashCode();
        }
        // A Map's hash is the sum of its entry hashes. The tree's hash is added to the list sum
        // only when the tree is non-empty.
        return this.treeMap.size() > 0 ? i + this.treeMap.hashCode() : i;
    }

    /**
     * Binary search in the sorted list; returns the index, or -(insertion point + 1) if absent.
     */
    public final int findIndex(Comparable comparable) {
        // The largest list key is checked first. A key above it returns the end insertion point at
        // once, which is the common case for ascending inserts. Example: with 3 entries, `size` is
        // 2, and a larger key returns -4, meaning slot 3. An empty list skips the loop and returns
        // -1, meaning slot 0.
        int size = this.listPart.size() - 1;
        if (size >= 0) {
            int compareTo = comparable.compareTo(((TieredMapEntry) this.listPart.get(size)).key);
            if (compareTo > 0) {
                return -(size + 2);
            }
            if (compareTo == 0) {
                return size;
            }
        }
        int i = 0;
        while (i <= size) {
            // The list never exceeds 16 entries, so the sum cannot overflow.
            int i2 = (i + size) / 2;
            int compareTo2 = comparable.compareTo(((TieredMapEntry) this.listPart.get(i2)).key);
            if (compareTo2 < 0) {
                size = i2 - 1;
            } else if (compareTo2 <= 0) {
                return i2;
            } else {
                i = i2 + 1;
            }
        }
        return -(i + 1);
    }

    public final Object putValue(Comparable comparable, Object obj) {
        checkMutable();
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            // An existing list key is overwritten in place through its entry. No reordering is
            // needed.
            return ((TieredMapEntry) this.listPart.get(findIndex)).setValue(obj);
        }
        checkMutable();
        if (this.listPart.isEmpty() && !(this.listPart instanceof ArrayList)) {
            this.listPart = new ArrayList(16);
        }
        // `i` is the insertion point. Example: with a full list, a key above all 16 gives i = 16
        // and goes to the tree. A key at i = 5 first evicts entry 15 to the tree, so the list
        // stays at 16.
        int i = -(findIndex + 1);
        if (i >= 16) {
            return getTreeMap().put(comparable, obj);
        }
        if (this.listPart.size() == 16) {
            TieredMapEntry remove = (TieredMapEntry) this.listPart.remove(15);
            getTreeMap().put(remove.key, remove.value);
        }
        this.listPart.add(i, new TieredMapEntry(this, comparable, obj));
        return null;
    }

    public final Set getTreeEntrySet() {
        // With no overflow, the shared empty set is returned and the tree is not touched.
        if (this.treeMap.isEmpty()) {
            return Collections.emptySet();
        }
        return this.treeMap.entrySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        return putValue((Comparable) obj, obj2);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return removeAt(findIndex);
        }
        // A key absent from the list can only be in the tree. An empty tree gives null without a
        // lookup.
        if (this.treeMap.isEmpty()) {
            return null;
        }
        return this.treeMap.remove(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.listPart.size() + this.treeMap.size();
    }
}
