/*
 * A map view over delegate, a map of keys to collections of a MapRoot. Reads go to the delegate;
 * removing a key also takes its values off the root's total, and clearing empties each collection
 * the same way.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapWrapper extends AbstractMap {
    public final MapRoot root;
    public final Map delegate;

    public MapWrapper(Map delegate) {
        this(null, delegate);
    }

    public MapWrapper(MapRoot root, Map delegate) {
        this.root = root;
        this.delegate = delegate;
    }

    @Override
    public Set entrySet() {
        return delegate.entrySet();
    }

    @Override
    public Object get(Object key) {
        return delegate.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Object remove(Object key) {
        Object removed = delegate.remove(key);
        if (root != null && removed instanceof Collection) {
            root.totalSize -= ((Collection) removed).size();
        }
        return removed;
    }

    @Override
    public void clear() {
        Iterator it = delegate.keySet().iterator();
        while (it.hasNext()) {
            Object value = delegate.get(it.next());
            if (root != null && value instanceof Collection) {
                root.totalSize -= ((Collection) value).size();
            }
            it.remove();
        }
    }
}
