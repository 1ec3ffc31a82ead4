/*
 * One entry of an ArrayBox seen as a map entry: its key and value are read from, and the value
 * written to, the box's slot at index.
 */
package app.core;

import java.util.Map;
import java.util.Objects;

public final class ArrayElementView implements Map.Entry {
    public final ArrayBox box;
    public final int index;

    public ArrayElementView(ArrayBox box, int index) {
        this.box = box;
        this.index = index;
    }

    @Override
    public Object getKey() {
        return this.box.keys[this.index];
    }

    @Override
    public Object getValue() {
        return this.box.values[this.index];
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.box.values[this.index];
        this.box.values[this.index] = value;
        return old;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Map.Entry && Objects.equals(((Map.Entry) other).getKey(), getKey())
                && Objects.equals(((Map.Entry) other).getValue(), getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
