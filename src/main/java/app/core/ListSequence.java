/*
 * A lazy sequence over a list. Kind 0 takes a Function0 that gives a fresh iterator and yields
 * each element as an IndexedValue with its position; any other kind yields the list's own
 * elements in order.
 */
package app.core;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;

public final class ListSequence implements Sequence, Iterable, IterableSource {
    public final int kind;
    public final Object source;

    public ListSequence(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        if (kind != 0) {
            return ((Iterable) source).iterator();
        }
        final Iterator inner = (Iterator) ((Function0) source).invoke();
        return new Iterator() {
            private int index;

            @Override
            public boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public Object next() {
                return new IndexedValue(index++, inner.next());
            }
        };
    }
}
