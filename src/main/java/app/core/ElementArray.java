/*
 * A fixed run of elements read by index; count is how many of the array's slots are in use.
 * Iterating it walks those elements in order.
 */
package app.core;

import java.util.Iterator;

public final class ElementArray implements Iterable {
    public final Object[] elements;
    public final int size;

    public ElementArray(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    public final int count() {
        return this.size;
    }

    public final Object elementAt(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + this.size);
        }
        return this.elements[index];
    }

    @Override
    public Iterator iterator() {
        return new MultiSourceIterator(this);
    }
}
