/*
 * Iterator base that computes elements lazily. A subclass's computeNext must either store
 * nextValue and set state to 1, or set state to 2 at the end. hasNext and next run computeNext
 * only when no value is waiting, and next resets state to 0 so the following call computes again.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class StateIterator implements Iterator, IteratorMarker {
    // 0: not yet computed, 1: value ready, 2: done, 3: computing (failed if left there)
    public int state;
    public Object nextValue;

    public abstract void computeNext();

    @Override
    public final boolean hasNext() {
        int i = this.state;
        boolean z = false;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    return false;
                }
                throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
            }
            return true;
        }
        // State 3 is set before computing, so a computeNext that neither produces a value nor ends
        // leaves the iterator failed, and a later hasNext throws.
        this.state = 3;
        computeNext();
        if (this.state == 1) {
            z = true;
        }
        return z;
    }

    @Override
    public final Object next() {
        int i = this.state;
        if (i == 1) {
            this.state = 0;
            return this.nextValue;
        }
        if (i == 2) {
            throw new NoSuchElementException();
        }
        this.state = 3;
        computeNext();
        if (this.state == 1) {
            this.state = 0;
            return this.nextValue;
        }
        // Reaching this point means computeNext ended the sequence or left it failed.
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
