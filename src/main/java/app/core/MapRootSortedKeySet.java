/*
 * The keys of a MapRoot's sorted map as a SortedSet. Removing a key drops its whole collection
 * and takes its values off the root's total; range views wrap the matching sub-map with the same
 * root.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;

public class MapRootSortedKeySet extends AbstractSet implements SortedSet {
    public final MapRoot owner;
    /**
     * The values of delegate are the per-key collections. It is typed as Map, and backingMap casts
     * it back to SortedMap for the ordered operations.
     */
    public final Map delegate;

    public MapRootSortedKeySet(MapRoot owner, SortedMap delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    public SortedMap backingMap() {
        return (SortedMap) delegate;
    }

    @Override
    public Iterator iterator() {
        final Iterator entries = delegate.entrySet().iterator();
        return new Iterator() {
            Map.Entry current;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                current = (Map.Entry) entries.next();
                return current.getKey();
            }

            @Override
            public void remove() {
                // The collection is read before entries.remove() so that its size can still be
                // taken off the root's total.
                Collection values = (Collection) current.getValue();
                entries.remove();
                owner.totalSize -= values.size();
                // A key holding three values lowers totalSize by three, and its collection is left
                // empty.
                values.clear();
                current = null;
            }
        };
    }

    @Override
    public int size() {
        // This counts keys only; the number of values across all keys is owner.totalSize.
        return delegate.size();
    }

    @Override
    public boolean contains(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        // Map.remove returns null for an absent key, so the total stays unchanged and false is
        // returned.
        Collection values = (Collection) delegate.remove(key);
        if (values == null) {
            return false;
        }
        // Removing the key drops its whole collection, so every one of its values leaves the
        // total.
        owner.totalSize -= values.size();
        values.clear();
        return true;
    }

    @Override
    public Comparator comparator() {
        return backingMap().comparator();
    }

    @Override
    public Object first() {
        return backingMap().firstKey();
    }

    @Override
    public Object last() {
        return backingMap().lastKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        // The range view keeps the same owner, so removals through it still adjust the whole
        // root's total. headMap excludes toElement.
        return new MapRootSortedKeySet(owner, backingMap().headMap(toElement));
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        // subMap includes fromElement and excludes toElement.
        return new MapRootSortedKeySet(owner, backingMap().subMap(fromElement, toElement));
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new MapRootSortedKeySet(owner, backingMap().tailMap(fromElement));
    }
}
