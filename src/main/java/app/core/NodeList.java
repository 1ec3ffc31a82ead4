/*
 * An element's child list: every change drops the element's cached list of child elements, so the
 * next childElements call builds it anew.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

public final class NodeList extends ArrayList<Object> {
    /**
     * Must not be null, since every change calls changed(), which reads owner's cache field; with
     * a null owner each change throws before the list is touched.
     */
    public final HtmlElement owner;

    public NodeList(HtmlElement owner, int capacity) {
        super(capacity);
        this.owner = owner;
    }

    /**
     * Runs before each super call, so a change that then fails, such as an add at an index out of
     * range, still drops the cache and only costs one extra rebuild.
     */
    private void changed() {
        owner.childElementsCache = null;
    }

    @Override
    public boolean add(Object node) {
        changed();
        return super.add(node);
    }

    @Override
    public void add(int index, Object node) {
        changed();
        super.add(index, node);
    }

    @Override
    public boolean addAll(Collection<?> nodes) {
        // An empty collection also drops the cache even though the list stays the same.
        changed();
        return super.addAll(nodes);
    }

    @Override
    public boolean addAll(int index, Collection<?> nodes) {
        changed();
        return super.addAll(index, nodes);
    }

    @Override
    public Object set(int index, Object node) {
        changed();
        return super.set(index, node);
    }

    @Override
    public Object remove(int index) {
        changed();
        return super.remove(index);
    }

    @Override
    public boolean remove(Object node) {
        changed();
        return super.remove(node);
    }

    @Override
    public void clear() {
        changed();
        super.clear();
    }
}
