/*
 * Presents a sorted set through a predicate filter: only elements the predicate accepts are seen.
 * The wrapped set, held by EntrySetView as set, must be a SortedSet, or the sorted methods throw
 * ClassCastException. Range views wrap the backing range view with the same predicate, so
 * filtering carries through any chain of head, tail and sub sets.
 */
package app.core;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends EntrySetView implements SortedSet {
    @Override
    public final Comparator comparator() {
        return ((SortedSet) this.set).comparator();
    }

    @Override
    public final Object first() {
        // Walks in ascending order and returns the first accepted element; throws
        // NoSuchElementException when none is accepted, including on an empty set.
        Iterator it = this.set.iterator();
        ObjectFilter removePredicate = this.predicate;
        while (it.hasNext()) {
            Object next = it.next();
            if (removePredicate.apply(next)) {
                return next;
            }
        }
        throw new NoSuchElementException();
    }

    @Override
    public final SortedSet headSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) this.set).headSet(obj), this.predicate);
    }

    @Override
    public final Object last() {
        SortedSet sortedSet = (SortedSet) this.set;
        // Narrows from the top: each rejected last element is cut off by taking headSet(last). If
        // none is accepted, the headSet ends up empty and last() on it throws
        // NoSuchElementException.
        while (true) {
            Object last = sortedSet.last();
            if (this.predicate.apply(last)) {
                return last;
            }
            sortedSet = sortedSet.headSet(last);
        }
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        return new FilteredSortedSet(((SortedSet) this.set).subSet(obj, obj2), this.predicate);
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) this.set).tailSet(obj), this.predicate);
    }

    public FilteredSortedSet(Set set, ObjectFilter removePredicate) {
        super(set, removePredicate);
    }
}
