/*
 * Returns an iterator whose kind decides how source is read. Kind 0 walks an array, kind 1 asks an
 * Iterable, and kinds 2 and 3 wrap this object. Any other kind returns source itself as the
 * Iterator, so repeated calls share one iterator.
 */
package app.core;

import java.util.Iterator;

public final class SwitchIterable implements IterableSource {
    public final int kind;
    public final Object source;

    public SwitchIterable(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override // app.core.IterableSource
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new IndexIterator(1, (Object[]) this.source);
            case 1:
                return ((Iterable) this.source).iterator();
            case 2:
                return new SourceIterator(this);
            case 3:
                return new SourceIterator(this);
            default:
                return (Iterator) this.source;
        }
    }
}
