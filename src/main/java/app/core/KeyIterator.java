/*
 * Walks the property names of a script object; the names cannot be removed through it.
 */
package app.core;

import java.util.Iterator;

public final class KeyIterator implements Iterator {
    public final Iterator keys;

    public KeyIterator(Iterator keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public Object next() {
        return this.keys.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Property names cannot be removed through keys()");
    }
}
