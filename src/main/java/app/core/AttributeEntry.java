/*
 * One attribute of a markup node as a map entry, as iterating a StructValue gives it. Setting
 * its value writes through to the attributes it came from.
 */
package app.core;

import java.util.Map;

public final class AttributeEntry implements Map.Entry {
    public final String key;
    public String value;
    public final StructValue parent;

    public AttributeEntry(String key, String value, StructValue parent) {
        this.key = key;
        this.value = value;
        this.parent = parent;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value == null ? "" : value;
    }

    @Override
    public Object setValue(Object newValue) {
        String old = (String) getValue();
        value = (String) newValue;
        if (parent != null) {
            parent.put(key, value);
        }
        return old;
    }

    @Override
    public String toString() {
        return key + "=\"" + getValue() + "\"";
    }
}
