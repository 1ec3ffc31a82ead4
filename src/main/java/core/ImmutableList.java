/*
 * A list that can't be changed once made, in the order its elements were given and never holding
 * null. of and copyOf make one from values or another collection (an ImmutableList that is not a
 * partial view of a larger one is handed back as it is), and builder collects elements for one.
 */
package core;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Objects;
import java.util.RandomAccess;

import app.core.FilterType;
import app.core.ImmutableListBuilder;

public abstract class ImmutableList extends AbstractList implements RandomAccess {
    /** True where the list only shows a part of another one, so copyOf copies it. */
    public boolean isPartialView() {
        return false;
    }

    /** Copies the elements into array from index start on and returns the index after the last. */
    public int copyIntoArray(int start, Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[start + i] = get(i);
        }
        return start + size;
    }

    public static ImmutableList of(Object... values) {
        return fromArray(values.clone());
    }

    public static ImmutableList copyOf(Collection values) {
        if (values instanceof ImmutableList && !((ImmutableList) values).isPartialView()) {
            return (ImmutableList) values;
        }
        return fromArray(values.toArray());
    }

    public static ImmutableList copyOf(Iterable values) {
        if (values instanceof Collection) {
            return copyOf((Collection) values);
        }
        ImmutableListBuilder builder = new ImmutableListBuilder();
        builder.addAll(values);
        return builder.build();
    }

    public static ImmutableList copyOf(Iterator values) {
        ImmutableListBuilder builder = new ImmutableListBuilder();
        while (values.hasNext()) {
            builder.appendElement(values.next());
        }
        return builder.build();
    }

    /** The elements sorted by comparator, which must not change the values' order when equal. */
    public static FilterType sortedCopyOf(Comparator comparator, Iterable values) {
        Object[] array = copyOf(values).toArray();
        Arrays.sort(array, comparator);
        return (FilterType) fromArray(array);
    }

    public static ImmutableListBuilder builder() {
        return new ImmutableListBuilder();
    }

    private static ImmutableList fromArray(Object[] values) {
        if (values.length == 0) {
            return FilterType.EMPTY;
        }
        for (Object value : values) {
            Objects.requireNonNull(value);
        }
        return new FilterType(values);
    }
}
