/*
 * The entries of an enum class as an immutable list in declaration order: Kotlin's EnumEntries
 * over the array that values() returned.
 */
package app.core;

import java.io.Serializable;
import java.util.RandomAccess;

import kotlin.enums.EnumEntries;

public final class EnumEntriesList<E extends Enum<E>> extends ConsentIterable<E> implements EnumEntries<E>, RandomAccess, Serializable {
    /**
     * Each slot must hold the constant whose ordinal is its index; indexOf relies on this instead
     * of searching.
     */
    private final E[] entries;

    public EnumEntriesList(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }

    @Override
    public boolean contains(Object element) {
        return element instanceof Enum && indexOf(element) >= 0;
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        int ordinal = ((Enum<?>) element).ordinal();
        // The identity check makes a constant of another enum return -1 even when its ordinal is
        // in range: with five entries, a foreign constant of ordinal 2 fails entries[2] ==
        // element.
        return ordinal < entries.length && entries[ordinal] == element ? ordinal : -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        // Each constant appears at most once, so the first and last index are the same.
        return indexOf(element);
    }
}
