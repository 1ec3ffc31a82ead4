/*
 * An iterator that can't remove: remove always throws UnsupportedOperationException.
 */
package app.core;

import java.util.Iterator;

public abstract class ReadOnlyIterator implements Iterator {
    public final int kind;

    public ReadOnlyIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
