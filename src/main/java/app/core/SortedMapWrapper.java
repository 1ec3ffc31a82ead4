/*
 * Wraps a SortedMap so that every sorted view it hands out (head, sub and tail maps, and the key
 * set) is wrapped again around the same MapRoot. Each derived view therefore shares this wrapper's
 * mutex object. Plain key and comparator queries go straight to the delegate.
 */
package app.core;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapWrapper extends MapWrapper implements SortedMap {
    public final MapRoot mutex;
    public SortedSet cachedKeySet;

    public SortedMapWrapper(MapRoot mutex, SortedMap delegate) {
        super(mutex, delegate);
        this.mutex = mutex;
    }

    public SortedSet createKeySet() {
        return new MapRootSortedKeySet(mutex, getDelegate());
    }

    @Override
    public final Comparator comparator() {
        return getDelegate().comparator();
    }

    @Override
    public final Object firstKey() {
        return getDelegate().firstKey();
    }

    @Override
    public SortedMap headMap(Object toElement) {
        // SortedMap views are backed by their source map, so changes made through the returned
        // wrapper reach this map's delegate.
        return new SortedMapWrapper(mutex, getDelegate().headMap(toElement));
    }

    @Override
    public Set keySet() {
        return getKeySet();
    }

    public SortedMap getDelegate() {
        // The constructor accepts only a SortedMap as the delegate, so this cast holds.
        return (SortedMap) delegate;
    }

    @Override
    public final Object lastKey() {
        return getDelegate().lastKey();
    }

    // Lazily creates the key set view and caches it.
    public SortedSet getKeySet() {
        var result = cachedKeySet;
        // The view is built on the first call, and later calls return the same instance.
        if (result == null) result = cachedKeySet = createKeySet();
        return result;
    }

    @Override
    public SortedMap subMap(Object fromElement, Object toElement) {
        return new SortedMapWrapper(mutex, getDelegate().subMap(fromElement, toElement));
    }

    @Override
    public SortedMap tailMap(Object fromElement) {
        return new SortedMapWrapper(mutex, getDelegate().tailMap(fromElement));
    }
}
