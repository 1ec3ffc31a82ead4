/*
 * One iterator class serves two lazy read-only views, and mode chooses between them. Mode 0 yields
 * the FilteredCollection items whose predicate result equals expected. Mode 1 flattens a
 * FlatteningCollection, mapping each outer item through mapper and then flatMapper into an inner
 * Iterator. state records the lookahead. In mode 0, -1 means not yet computed, 0 exhausted and 1
 * that nextItem holds the next item. In mode 1, 0 means unknown, 1 that the inner iterator in
 * nextItem has an element and 2 exhausted.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator2 implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public Object nextItem;
    public final int mode;
    public final IterableSource source;
    public final Iterator delegate;
    public int state;

    public FilteringIterator2(FilteredCollection filteredCollection) {
        this.mode = 0;
        this.source = filteredCollection;
        this.delegate = filteredCollection.items.iterator();
        this.state = -1;
    }

    public FilteringIterator2(FlatteningCollection flatteningCollection) {
        this.mode = 1;
        this.source = flatteningCollection;
        // state stays at its default 0, so the first hasNext or next call must look for an inner
        // iterator.
        this.delegate = flatteningCollection.items.iterator();
    }

    /**
     * Keeps the current inner iterator while it has elements, otherwise pulls outer items until
     * one maps to a non-empty iterator. Take outer items [a, b] where a maps to an empty iterator
     * and b to [x]: a is skipped, b's iterator is held, and after x is returned the next check
     * finds the outer source done, setting state 2.
     */
    public boolean advanceNested() {
        Iterator nested;
        Iterator current = (Iterator) this.nextItem;
        if (current != null && current.hasNext()) {
            this.state = 1;
            return true;
        }
        while (true) {
            Iterator outer = this.delegate;
            if (!outer.hasNext()) {
                break;
            }
            Object next = outer.next();
            FlatteningCollection flatteningCollection = (FlatteningCollection) this.source;
            // The mapper result is fed to flatMapper, and whatever comes back must be an Iterator.
            nested = (Iterator) flatteningCollection.flatMapper.apply(flatteningCollection.mapper.apply(next));
            if (nested.hasNext()) {
                this.nextItem = nested;
                this.state = 1;
                return true;
            }
        }
        this.state = 2;
        this.nextItem = null;
        return false;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    advanceFiltered();
                }
                return this.state == 1;
            default:
                int currentState = this.state;
                // State 1 answers true and state 2 false without doing any work; only state 0
                // triggers advanceNested.
                return currentState != 1 ? currentState == 2 ? false : advanceNested() : true;
        }
    }

    public void advanceFiltered() {
        FilteredCollection filteredCollection = (FilteredCollection) this.source;
        while (true) {
            Iterator outer = this.delegate;
            if (!outer.hasNext()) {
                this.state = 0;
                return;
            }
            Object next = outer.next();
            // Only items whose predicate result equals expected are kept, so with expected set to
            // false this yields the rejected items.
            if (((Boolean) filteredCollection.predicate.apply(next)).booleanValue() == filteredCollection.expected) {
                this.nextItem = next;
                this.state = 1;
                return;
            }
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    advanceFiltered();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object item = this.nextItem;
                // Clearing nextItem and resetting state to -1 makes the following call fetch a
                // fresh lookahead.
                this.nextItem = null;
                this.state = -1;
                return item;
            default:
                int currentState = this.state;
                if (currentState != 2) {
                    // State 0 first computes the lookahead; state is then reset to 0 before
                    // pulling, so the next call rechecks whether the inner iterator still has
                    // elements.
                    if (currentState != 0 || advanceNested()) {
                        this.state = 0;
                        Iterator current = (Iterator) this.nextItem;
                        AppHelpers2.requireNonNull(current);
                        return current.next();
                    }
                }
                throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
