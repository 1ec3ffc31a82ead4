/*
 * Walks a JsonStructure in insertion order: kind 0 yields its nodes as entries, any other kind
 * their keys. remove takes the last node out of the map and keeps its count.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class MapIterator implements Iterator {
    public final JsonStructure map;
    public final int kind;
    private final Iterator nodes;
    private int expectedModCount;

    public MapIterator(JsonStructure map, int kind) {
        this.map = map;
        this.kind = kind;
        this.nodes = map.nodeIterator();
        this.expectedModCount = map.modCount;
    }

    @Override
    public boolean hasNext() {
        return nodes.hasNext();
    }

    @Override
    public Object next() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        LinkedNode node = (LinkedNode) nodes.next();
        return kind == 0 ? node : node.key;
    }

    @Override
    public void remove() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        nodes.remove();
        map.count--;
        map.modCount++;
        expectedModCount = map.modCount;
    }
}
