/*
 * The map a JSON object is read into: keys keep their insertion order, each key and value sit in
 * one LinkedNode, and count is the number of nodes. Null values are kept only when the map is
 * built to allow them.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public final class JsonStructure extends AbstractMap {
    public final boolean allowNullValues;
    public final LinkedHashMap<Object, LinkedNode> nodes = new LinkedHashMap<>();
    public int count;
    public int modCount;

    public JsonStructure(boolean allowNullValues) {
        this.allowNullValues = allowNullValues;
    }

    /** The node of key, created at the end of the order when create is set and there is none. */
    public final LinkedNode find(Object key, boolean create) {
        LinkedNode node = nodes.get(key);
        if (node == null && create) {
            node = new LinkedNode(key);
            nodes.put(key, node);
            count++;
            modCount++;
        }
        return node;
    }

    /** Takes node out of the map; unlink is accepted for the callers' form and changes nothing. */
    public final void removeInternal(LinkedNode node, boolean unlink) {
        if (nodes.remove(node.key) != null) {
            count--;
            modCount++;
        }
    }

    /** The nodes in insertion order. */
    public final Iterator<LinkedNode> nodeIterator() {
        return nodes.values().iterator();
    }

    @Override
    public Object put(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        if (value == null && !allowNullValues) {
            throw new NullPointerException("value == null");
        }
        LinkedNode node = find(key, true);
        Object old = node.value;
        node.value = value;
        return old;
    }

    @Override
    public Object get(Object key) {
        LinkedNode node = key == null ? null : nodes.get(key);
        return node != null ? node.value : null;
    }

    @Override
    public boolean containsKey(Object key) {
        return key != null && nodes.containsKey(key);
    }

    @Override
    public Object remove(Object key) {
        LinkedNode node = key == null ? null : nodes.get(key);
        if (node == null) {
            return null;
        }
        removeInternal(node, true);
        return node.value;
    }

    @Override
    public void clear() {
        nodes.clear();
        count = 0;
        modCount++;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public Set entrySet() {
        return new MapView(this, 0);
    }

    @Override
    public Set keySet() {
        return new MapView(this, 1);
    }
}
