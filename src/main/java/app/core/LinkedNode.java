/*
 * One key and its value in a JsonStructure; the node is also the map entry that the structure's
 * entry view hands out, so setValue writes through to the map.
 */
package app.core;

public final class LinkedNode extends BaseMapEntry {
    public final Object key;
    public Object value;

    public LinkedNode(Object key) {
        super(0);
        this.key = key;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }
}
