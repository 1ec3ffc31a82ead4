/*
 * List base whose subclasses implement getSize and removeAt; size() reports getSize(). Both
 * constructors do nothing.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList extends AbstractList implements List, KMappedMarker {
    public AbstractIndexedList() {
    }

    public abstract int getSize();

    public abstract Object removeAt(int i);

    @Override
    public final Object remove(int i) {
        return removeAt(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public AbstractIndexedList(int i) {
    }
}
