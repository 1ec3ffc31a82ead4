/*
 * Contract for an ordered store keyed by ContextBuilder: insertion, first/last index lookup, order
 * checks, swaps, and writes that may throw OutOfSpaceException.
 */
package app.core;

public interface SortedStore {
    void put(Object obj);

    int indexOf(ContextBuilder contextBuilder);

    void write(Object obj, MultiRoleHolder multiRoleHolder) throws OutOfSpaceException;

    int lastIndexOf(ContextBuilder contextBuilder);

    void swap(Object obj, Object obj2);

    boolean isOrdered(ContextBuilder contextBuilder, ContextBuilder contextBuilder2);

    ContextBuilder first();

    boolean contains(Object contextBuilder);
}
