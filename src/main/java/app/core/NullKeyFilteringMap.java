/*
 * Wraps a delegate map so that reads act as if the null-keyed entry were absent. size, isEmpty,
 * containsKey and get handle the null key explicitly. entrySet and keySet pass the delegate's
 * views through an EntrySetView with a MapViewMapper. Writes (put, putAll, remove, clear) and
 * values() and toString() go straight to the delegate unchanged. equals and hashCode are built
 * from entrySet, so they follow the filtered view.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Map view that hides the entry stored under the null key.
public final class NullKeyFilteringMap implements Map {
    /**
     * The wrapper keeps no state of its own, so every change made here or directly on this public
     * map is seen by both.
     */
    public final Map delegate;

    public NullKeyFilteringMap(Map map) {
        this.delegate = map;
    }

    @Override // java.util.Map
    public final void clear() {
        this.delegate.clear();
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        // A null key always answers false, even when the delegate holds an entry under null.
        return (obj == null || !this.delegate.containsKey(obj)) ? false : true;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        // Scans the filtered entry set rather than asking the delegate, so the answer follows what
        // the filter keeps. A null target needs its own loop because equals cannot be called on
        // null.
        Iterator iterator = entrySet().iterator();
        if (obj == null) {
            while (iterator.hasNext()) {
                if (((Map.Entry) iterator.next()).getValue() == null) {
                    return true;
                }
            }
        } else {
            while (iterator.hasNext()) {
                if (obj.equals(((Map.Entry) iterator.next()).getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.util.Map
    public final Set entrySet() {
        return new EntrySetView(this.delegate.entrySet(), new MapViewMapper(0));
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The null check comes first, so mapEquals is only ever handed a non-null object.
        return LauncherUtils2.mapEquals(this, obj);
    }

    @Override // java.util.Map
    public final Object get(Object obj) {
        if (obj == null) {
            return null;
        }
        // Values read through get are cast to List, so any other value type stored in the delegate
        // throws ClassCastException here.
        return (List) this.delegate.get(obj);
    }

    @Override // java.util.Map
    public final int hashCode() {
        return entrySet().hashCode();
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        Map map = this.delegate;
        // Example: a delegate holding only {null=x} has size 1 and contains null, so the view
        // reports empty.
        return map.isEmpty() || (map.size() == 1 && map.containsKey(null));
    }

    @Override // java.util.Map
    public final Set keySet() {
        return new EntrySetView(this.delegate.keySet(), new MapViewMapper(1));
    }

    @Override // java.util.Map
    public final Object put(Object obj, Object obj2) {
        // A put under the null key still lands in the delegate but stays invisible to size, get
        // and containsKey.
        return this.delegate.put(obj, obj2);
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        this.delegate.putAll(map);
    }

    @Override // java.util.Map
    public final Object remove(Object obj) {
        return this.delegate.remove(obj);
    }

    @Override // java.util.Map
    public final int size() {
        Map map = this.delegate;
        // Example: {null=a, k=b} gives 2 minus 1, so size is 1.
        return map.size() - (map.containsKey(null) ? 1 : 0);
    }

    public final String toString() {
        return this.delegate.toString();
    }

    @Override // java.util.Map
    public final Collection values() {
        // Not filtered, so a value stored under the null key still appears in this collection.
        return this.delegate.values();
    }
}
