/*
 * Immutable set view over a map's keys that reports itself as a partial view. Iteration, array
 * copying and the list form come from the backing list, while membership and size come from the
 * map.
 */
package app.core;

import java.util.Iterator;

import core.ImmutableList;

public final class MapKeySet extends ImmutableMap {
    public final transient ArrayBackedList3 list;
    public final transient ImmutableList2 map;

    @Override
    public final boolean isPartialView() {
        return true;
    }

    public MapKeySet(ImmutableList2 immutableList2, ArrayBackedList3 arrayBackedList3) {
        this.map = immutableList2;
        this.list = arrayBackedList3;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership is a non-null lookup, so a key whose value is null counts as absent.
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        return this.list.copyIntoArray(i, objArr);
    }

    @Override
    public final ImmutableList asList() {
        return this.list;
    }

    @Override
    public final int size() {
        // Size is read from the map, so the list and the map must hold the same keys.
        return this.map.size();
    }
}
