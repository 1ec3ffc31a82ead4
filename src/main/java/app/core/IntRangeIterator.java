/*
 * Iterator over an arithmetic integer progression from a start toward an inclusive end, with a
 * signed step and no removal.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final int step;
    public final int end;
    public boolean hasNext;
    public int next;

    public IntRangeIterator(int i, int i2, int i3) {
        this.step = i3;
        this.end = i2;
        boolean z = false;
        // The range is empty when the step points away from end, e.g. start 5, end 1, step 1; next
        // is then set to end.
        if (i3 > 0 ? i <= i2 : i >= i2) {
            z = true;
        }
        this.hasNext = z;
        this.next = !z ? i2 : i;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final int nextInt() {
        int i = this.next;
        // Stops only when next equals end exactly, so end must be start plus a whole number of
        // steps. Example: 1, 5, 2 yields 1, 3, 5, then NoSuchElementException.
        if (i == this.end) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + i;
        }
        return i;
    }
}
