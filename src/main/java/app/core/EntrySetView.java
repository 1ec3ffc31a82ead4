/*
 * A live set view, one of two kinds. EntrySetView(map, kind) is a TieredMap's entry set: it walks
 * the map's list part and then its tree, and adding or removing an entry puts or removes its key.
 * EntrySetView(set, predicate) shows only the elements of set that predicate accepts, and refuses
 * to add any other.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class EntrySetView extends AbstractSet {
    public final TieredMap map;
    public final Set set;
    public final ObjectFilter predicate;

    public EntrySetView(TieredMap map, int kind) {
        this.map = map;
        this.set = null;
        this.predicate = null;
    }

    public EntrySetView(Set set, ObjectFilter predicate) {
        this.map = null;
        this.set = set;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        if (map != null) {
            return new EntryRangeIterator(map, 1);
        }
        return new FilteringIterator(set.iterator(), predicate);
    }

    @Override
    public int size() {
        if (map != null) {
            return map.size();
        }
        int count = 0;
        for (Object element : set) {
            if (predicate.apply(element)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean contains(Object o) {
        if (map != null) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) o;
            Object value = map.get(entry.getKey());
            return (value != null || map.containsKey(entry.getKey())) && Objects.equals(value, entry.getValue());
        }
        return set.contains(o) && predicate.apply(o);
    }

    @Override
    public boolean add(Object o) {
        if (map != null) {
            if (contains(o)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) o;
            map.put(entry.getKey(), entry.getValue());
            return true;
        }
        if (!predicate.apply(o)) {
            throw new IllegalArgumentException();
        }
        return set.add(o);
    }

    @Override
    public boolean remove(Object o) {
        if (!contains(o)) {
            return false;
        }
        if (map != null) {
            map.remove(((Map.Entry) o).getKey());
            return true;
        }
        return set.remove(o);
    }

    @Override
    public void clear() {
        if (map != null) {
            map.clear();
        } else {
            removeIf(predicate::apply);
        }
    }
}
