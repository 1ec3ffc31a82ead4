/*
 * Contract for an ordered store keyed by GeneratedMessageLite: insertion, first/last index lookup, order
 * checks, swaps, and writes that may throw OutOfSpaceException.
 */
package app.core;

public interface SortedStore {
    void put(Object obj);

    int indexOf(GeneratedMessageLite contextBuilder);

    void write(Object obj, MultiRoleHolder multiRoleHolder) throws OutOfSpaceException;

    int lastIndexOf(GeneratedMessageLite contextBuilder);

    void swap(Object obj, Object obj2);

    boolean isOrdered(GeneratedMessageLite contextBuilder, GeneratedMessageLite contextBuilder2);

    GeneratedMessageLite first();

    boolean contains(Object contextBuilder);
}
