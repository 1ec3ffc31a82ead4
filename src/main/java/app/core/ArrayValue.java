/*
 * Script array: elements by index, where an index that was never set (a gap left by put past the
 * end) reads as undefined. It is always true, prints as its elements joined by commas with
 * undefined and null as empty, converts to a number only when it is empty (0) or holds one element,
 * and toString is its only callable method.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class ArrayValue implements ObjectValue {
    public final ArrayList elements = new ArrayList();

    public final int size() {
        return this.elements.size();
    }

    public final int length() {
        return this.elements.size();
    }

    public final boolean isDefined(int index) {
        return index >= 0 && index < this.elements.size() && this.elements.get(index) != null;
    }

    public final ObjectValue get(int index) {
        return isDefined(index) ? (ObjectValue) this.elements.get(index) : ObjectValue.UNDEFINED;
    }

    /** Sets the element at index, filling any gap before it with unset slots. */
    public final void put(int index, ObjectValue value) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("Out of bounds index: " + index);
        }
        while (this.elements.size() <= index) {
            this.elements.add(null);
        }
        this.elements.set(index, value);
    }

    /** Inserts the element at index, moving the later ones up by one. */
    public final void insert(int index, ObjectValue value) {
        if (index < 0 || index > this.elements.size()) {
            throw new IndexOutOfBoundsException("Out of bounds index: " + index);
        }
        this.elements.add(index, value);
    }

    /** The indices that hold a value, in increasing order. */
    public final Iterator indexIterator() {
        ArrayList indices = new ArrayList();
        for (int i = 0; i < this.elements.size(); i++) {
            if (this.elements.get(i) != null) {
                indices.add(Integer.valueOf(i));
            }
        }
        return indices.iterator();
    }

    @Override
    public final ObjectValue copy() {
        ArrayValue copy = new ArrayValue();
        for (int i = 0; i < this.elements.size(); i++) {
            Object element = this.elements.get(i);
            copy.elements.add(element == null ? null : ((ObjectValue) element).copy());
        }
        return copy;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Double toNumber() {
        if (this.elements.isEmpty()) {
            return Double.valueOf(0.0d);
        }
        if (this.elements.size() == 1) {
            return get(0).toNumber();
        }
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final String asString() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < this.elements.size(); i++) {
            if (i > 0) {
                out.append(',');
            }
            ObjectValue element = get(i);
            if (element != ObjectValue.UNDEFINED && element != ObjectValue.NULL) {
                out.append(element.asString());
            }
        }
        return out.toString();
    }

    @Override
    public final Iterator keys() {
        ArrayList keys = new ArrayList();
        Iterator indices = indexIterator();
        while (indices.hasNext()) {
            keys.add(new StringValue(indices.next().toString()));
        }
        return keys.iterator();
    }

    @Override
    public final ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments) {
        if ("toString".equals(method)) {
            return new StringValue(asString());
        }
        throw new IllegalArgumentException("Array." + method + " is not a function.");
    }

    @Override
    public final String toString() {
        return asString();
    }
}
