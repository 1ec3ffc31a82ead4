/*
 * Presents the keys of a NavigableMap as a NavigableSet. Each lookup is answered by the matching
 * key method of the backing map. Each range or reversed view is a new instance wrapping the
 * corresponding sub-map or descending map with the same root, so it stays a view of the original
 * map rather than a copy.
 */
package app.core;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class MapRootNavigableSet extends MapRootSortedKeySet implements NavigableSet {
    public final MapRoot root;

    @Override
    public final NavigableMap backingMap() {
        // The superclass's delegate must be a NavigableMap; any other sorted map makes this cast
        // throw ClassCastException.
        return (NavigableMap) (SortedMap) delegate;
    }

    @Override
    public final Object ceiling(Object e) {
        return this.backingMap().ceilingKey(e);
    }

    @Override
    public final Iterator descendingIterator() {
        return this.descendingSet().iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        return new MapRootNavigableSet(root, this.backingMap().descendingMap());
    }

    @Override
    public final Object floor(Object e) {
        return this.backingMap().floorKey(e);
    }

    /**
     * Exclusive upper bound, as SortedSet.headSet requires.
     */
    @Override
    public final SortedSet headSet(Object e) {
        return headSet(e, false);
    }

    @Override
    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        return new MapRootNavigableSet(root, this.backingMap().headMap(toElement, inclusive));
    }

    @Override
    public final Object higher(Object e) {
        return this.backingMap().higherKey(e);
    }

    @Override
    public final Object lower(Object e) {
        return this.backingMap().lowerKey(e);
    }

    /**
     * Returns null on an empty set rather than throwing; the element found is removed through the
     * iterator.
     */
    @Override
    public final Object pollFirst() {
        Object first;
        Iterator iterator = this.iterator();
        if (iterator.hasNext()) {
            first = iterator.next();
            iterator.remove();
        } else {
            first = null;
        }

        return first;
    }

    @Override
    public final Object pollLast() {
        Object last;
        // Walks the descending view, so the first element it yields is the largest key.
        Iterator iterator = this.descendingIterator();
        if (iterator.hasNext()) {
            last = iterator.next();
            iterator.remove();
        } else {
            last = null;
        }

        return last;
    }

    /**
     * Half-open range: fromElement is included, toElement is excluded.
     */
    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    @Override
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        return new MapRootNavigableSet(root, this.backingMap().subMap(fromElement, fromInclusive, toElement, toInclusive));
    }

    /**
     * Inclusive lower bound, matching SortedSet.tailSet.
     */
    @Override
    public final SortedSet tailSet(Object e) {
        return tailSet(e, true);
    }

    @Override
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        return new MapRootNavigableSet(root, this.backingMap().tailMap(fromElement, inclusive));
    }

    public MapRootNavigableSet(MapRoot root, NavigableMap navigableMap) {
        super(root, navigableMap);
        this.root = root;
    }
}
