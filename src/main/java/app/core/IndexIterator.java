/*
 * Iterator by position. Mode 0 walks a List, mode 1 an Object array and mode 2 a ViewGroup's
 * children; remove is unsupported. The int constructor walks first..last by step, like an int
 * range, and exposes hasNext as a field for nextInt callers.
 */
package app.core;

import android.view.ViewGroup;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator {
    public final int mode;
    public final Object source;
    public int index;
    public boolean hasNext;
    public final int step;
    public final int last;

    /**
     * For modes 0 to 2 the walk starts at index 0. The hasNext field is never set here, because
     * hasNext() reads the source's size instead of that field.
     */
    public IndexIterator(int mode, Object source) {
        this.mode = mode;
        this.source = source;
        this.step = 1;
        this.last = 0;
    }

    /**
     * Example: (1, 3, 1) yields 1, 2, 3. (5, 3, 1) starts with hasNext false and index 3, so the
     * first nextInt throws. A negative step counts down, so (3, 1, -1) yields 3, 2, 1.
     */
    public IndexIterator(int first, int last, int step) {
        this.mode = 3;
        this.source = null;
        this.step = step;
        this.last = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.index = hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        // Modes 0 to 2 compare index with the source's current size on each call, so elements
        // added or removed between calls are counted.
        switch (this.mode) {
            case 0:
                return this.index < ((List) this.source).size();
            case 1:
                return this.index < ((Object[]) this.source).length;
            case 2:
                return this.index < ((ViewGroup) this.source).getChildCount();
            default:
                return this.hasNext;
        }
    }

    @Override
    public Object next() {
        // The int range is boxed through nextInt, which does its own end check.
        if (this.mode == 3) {
            return nextInt();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The index advances only after the bounds check, so a failed next leaves the position
        // unchanged.
        int i = this.index++;
        switch (this.mode) {
            case 0:
                return ((List) this.source).get(i);
            case 1:
                return ((Object[]) this.source)[i];
            default:
                return ((ViewGroup) this.source).getChildAt(i);
        }
    }

    /**
     * Returns the current value, then steps on. Reaching last clears hasNext instead of stepping,
     * so last is returned once and the next call throws.
     */
    public int nextInt() {
        int value = this.index;
        if (value == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.index += this.step;
        }
        return value;
    }
}
