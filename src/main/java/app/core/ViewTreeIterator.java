/*
 * A single iterator class with two modes chosen by the constructor. Mode 0 applies a collection's
 * mapper to each item it yields. Mode 1 walks a view hierarchy depth-first, pre-order, starting
 * from the given IndexIterator. Both modes are read-only.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;

public final class ViewTreeIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    // 0: maps the items of a collection; 1: walks a view tree depth-first.
    public final int mode;
    /**
     * In mode 1, an ArrayList used as a stack of suspended parent iterators.
     */
    public final Object source;
    /**
     * The iterator currently being consumed. In mode 1, next() swaps it as the walk descends and
     * climbs.
     */
    public Iterator iterator;

    public ViewTreeIterator(IndexIterator iterator) {
        this.mode = 1;
        this.source = new ArrayList();
        this.iterator = iterator;
    }

    public ViewTreeIterator(MappedCollection mappedCollection) {
        this.mode = 0;
        this.source = mappedCollection;
        this.iterator = mappedCollection.items.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return iterator.hasNext();
            default:
                return iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                return ((MappedCollection) this.source).mapper.apply(iterator.next());
            default:
                Object next = iterator.next();
                ArrayList arrayList = (ArrayList) source;
                View view = (View) next;
                ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
                // Example: the root yields A then B, and A has one child a1. next returns A and
                // descends. The next call returns a1, finds its iterator empty and pops back to
                // the root. The third call returns B.
                Iterator children = viewGroup != null ? new IndexIterator(2, viewGroup) : null;
                if (children == null || !children.hasNext()) {
                    // Climb back up to the nearest parent that still has siblings left.
                    while (!iterator.hasNext() && !arrayList.isEmpty()) {
                        iterator = (Iterator) CollectionsKt.last(arrayList);
                        CollectionsKt.removeLast(arrayList);
                    }
                } else {
                    // Pushes the current iterator so the walk can resume after the subtree, and
                    // the next call returns the first child.
                    arrayList.add(iterator);
                    iterator = children;
                }
                return next;
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                // Both modes reject removal.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
