/*
 * Presents the collection stored under one key of a MapRoot's map as a List, keeping the shared
 * totalSize counter and the map entry in step with edits. A top-level list (no parent) owns the
 * map entry: it puts its delegate into the map when it goes from empty to non-empty and removes
 * the key when it becomes empty. Sublists hold that top-level list as parent and forward attach,
 * removal and refresh to it. Most operations start with refreshDelegate, which picks up a
 * collection stored in the map by another view or fails fast if the parent's collection was
 * swapped.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/** List view of the collection stored under a key in a backing map, tracking parent mutations. */
public class MapBackedList extends AbstractCollection implements List {
    public final MapRoot root;
    /**
     * root and state are assigned the same MapRoot, so totalSize changes made through either field
     * update one counter.
     */
    public final MapRoot state;
    public final Object key;
    /**
     * Not final: refreshDelegate may replace it with the collection currently in the map under
     * key.
     */
    public Collection delegate;
    public final MapBackedList parent;
    /**
     * Snapshot of the parent's delegate taken at construction, which refreshDelegate compares
     * against to detect a swapped parent collection.
     */
    public final Collection parentDelegate;

    @Override
    public final boolean add(Object object) {
        refreshDelegate();
        // Emptiness is read before adding, because only the empty-to-non-empty transition needs
        // the map entry restored.
        boolean isEmpty = this.delegate.isEmpty();
        boolean changed = this.delegate.add(object);
        if (!changed) {
            return false;
        }
        this.state.totalSize++;
        if (!isEmpty) {
            return true;
        }
        attachToMap();
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        // size() also runs refreshDelegate, so the delegate used below is the current one.
        int sizeBefore = size();
        boolean nonEmpty = this.delegate.addAll(collection);
        if (!nonEmpty) {
            return false;
        }
        int sizeAfter = this.delegate.size();
        // Adds the actual growth, not the argument's size: adding 3 elements to a list of 2 that
        // ends at 5 adds 3 to totalSize.
        this.state.totalSize += sizeAfter - sizeBefore;
        if (sizeBefore != 0) {
            return true;
        }
        attachToMap();
        return true;
    }

    @Override
    public final ListIterator listIterator() {
        refreshDelegate();
        return new FlowListIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        refreshDelegate();
        boolean changed = this.delegate.remove(obj);
        if (!changed) {
            return false;
        }
        this.state.totalSize--;
        // Called after the counter update, so the key is dropped only once the collection is
        // empty.
        removeIfEmpty();
        return true;
    }

    @Override
    public final ListIterator listIterator(int i) {
        refreshDelegate();
        return new FlowListIterator(this, i);
    }

    @Override
    public final Object remove(int i) {
        refreshDelegate();
        // An out-of-range index throws from the delegate here, before totalSize is touched.
        Object removed = ((List) this.delegate).remove(i);
        this.root.totalSize--;
        removeIfEmpty();
        return removed;
    }

    @Override
    public final void add(int i, Object obj) {
        refreshDelegate();
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        this.root.totalSize++;
        if (isEmpty) {
            attachToMap();
        }
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int sizeBefore = size();
        boolean nonEmpty = ((List) this.delegate).addAll(i, collection);
        if (!nonEmpty) {
            return false;
        }
        int sizeAfter = this.delegate.size();
        this.root.totalSize += sizeAfter - sizeBefore;
        if (sizeBefore != 0) {
            return true;
        }
        attachToMap();
        return true;
    }

    public MapBackedList(MapRoot root, Object key, List delegate, MapBackedList parent) {
        this.root = root;
        this.state = root;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        this.parentDelegate = parent == null ? null : parent.delegate;
    }

    /**
     * Walks up to the top-level list, which stores its own delegate in the map under key; sublists
     * never put themselves into the map.
     */
    public final void attachToMap() {
        MapBackedList mapBackedList = this.parent;
        if (mapBackedList != null) {
            mapBackedList.attachToMap();
            return;
        }
        this.state.map.put(this.key, this.delegate);
    }

    @Override
    public final void clear() {
        // A list that is already empty returns early, leaving the counter and the map untouched.
        int size = size();
        if (size == 0) {
            return;
        }
        this.delegate.clear();
        this.state.totalSize -= size;
        removeIfEmpty();
    }

    @Override
    public final boolean contains(Object obj) {
        refreshDelegate();
        return this.delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        refreshDelegate();
        return this.delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(Object object) {
        // Identity short-circuit; otherwise equality is the delegate's own List equality with the
        // argument.
        if (object == this) {
            return true;
        }
        refreshDelegate();
        return this.delegate.equals(object);
    }

    @Override
    public final Object get(int i) {
        refreshDelegate();
        return ((List) this.delegate).get(i);
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    @Override
    public final int indexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override
    public final Iterator iterator() {
        refreshDelegate();
        return new BaseFlowIterator(this);
    }

    /**
     * Only the top-level list checks emptiness and removes the key, so a sublist emptied while its
     * parent still has elements leaves the entry in place.
     */
    public final void removeIfEmpty() {
        MapBackedList mapBackedList = this.parent;
        if (mapBackedList != null) {
            mapBackedList.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.state.map.remove(this.key);
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    /**
     * For a top-level list, an empty delegate is replaced by whatever non-empty or empty
     * collection the map holds under key, so a view that emptied and detached sees elements added
     * later through another view. For a sublist, the parent refreshes first. If the parent's
     * delegate is no longer the collection this sublist was cut from, the sublist's range is stale
     * and a ConcurrentModificationException is thrown.
     */
    public final void refreshDelegate() {
        MapBackedList mapBackedList = this.parent;
        if (mapBackedList != null) {
            mapBackedList.refreshDelegate();
            if (mapBackedList.delegate != this.parentDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection lookup = (Collection) this.state.map.get(this.key);
            if (lookup != null) {
                this.delegate = lookup;
            }
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int sizeBefore = size();
        boolean changed = this.delegate.removeAll(collection);
        if (!changed) {
            return false;
        }
        int sizeAfter = this.delegate.size();
        // sizeAfter - sizeBefore is zero or negative here, so this subtracts the number of removed
        // elements.
        this.state.totalSize += sizeAfter - sizeBefore;
        removeIfEmpty();
        return true;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // Throws NullPointerException for a null argument before any state changes.
        collection.getClass();
        int sizeBefore = size();
        boolean changed = this.delegate.retainAll(collection);
        if (!changed) {
            return false;
        }
        int sizeAfter = this.delegate.size();
        this.state.totalSize += sizeAfter - sizeBefore;
        removeIfEmpty();
        return true;
    }

    @Override
    public final Object set(int i, Object obj) {
        refreshDelegate();
        return ((List) this.delegate).set(i, obj);
    }

    @Override
    public final int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    @Override
    public final List subList(int i, int i2) {
        refreshDelegate();
        List subList = ((List) this.delegate).subList(i, i2);
        // The new sublist's parent is this list's parent, or this list if it is top-level, so
        // nested sublists all point at the same top-level ancestor.
        MapBackedList mapBackedList = this.parent;
        if (mapBackedList == null) {
            mapBackedList = this;
        }
        // The RandomAccess marker of the delegate's sublist is carried over by choosing the
        // matching wrapper class.
        if (subList instanceof RandomAccess) {
            return new RandomAccessFlow(this.root, this.key, subList, mapBackedList);
        }
        return new MapBackedList(this.root, this.key, subList, mapBackedList);
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }
}
