/*
 * List and collection helpers shared by the launcher's code: copying, slicing, sorting, joining
 * and combining lists, each returning a new list and leaving its inputs as they were, apart from
 * addAll, appendAll, addAllTo, removeMatching and popFirst, which change the collection they get.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public final class CollectionUtils {
    /**
     * The constructor is private and never called, so the class only groups static helpers.
     */
    private CollectionUtils() {
    }

    /**
     * Never returns normally: each call throws ArithmeticException with this message.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Only a Collection reports its size without being walked; any other Iterable gets
     * defaultSize, so an ArrayList of 3 gives 3 while a plain Iterable with defaultSize 10 gives
     * 10.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    /**
     * A Collection source goes through the destination's single bulk addAll; any other Iterable is
     * walked and each add result ORed into changed, so adding [a, a] to an empty set returns true
     * though the set ends with one element.
     */
    public static boolean addAll(Collection destination, Iterable elements) {
        if (elements instanceof Collection) {
            return destination.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            changed |= destination.add(element);
        }
        return changed;
    }

    public static boolean addAll(Collection destination, Object[] elements) {
        // Arrays.asList wraps the array in its own order, so the destination receives the elements
        // first to last.
        return destination.addAll(Arrays.asList(elements));
    }

    public static boolean appendAll(Collection destination, Iterable elements) {
        return addAll(destination, elements);
    }

    public static boolean addAllTo(Collection destination, Iterable elements) {
        return addAll(destination, elements);
    }

    /** Removes every element for which the predicate returns true; true when any was removed. */
    public static boolean removeMatching(Iterable iterable, Mapper predicate) {
        boolean removed = false;
        Iterator iterator = iterable.iterator();
        // Removal goes through the iterator, so the iterable's iterator must support remove. The
        // predicate must return Boolean.TRUE to remove an element; any other result, null
        // included, keeps it.
        while (iterator.hasNext()) {
            if (Boolean.TRUE.equals(predicate.invoke(iterator.next()))) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Removes and returns the first element; an empty list throws NoSuchElementException. */
    public static Object popFirst(List list) {
        // Checking first gives an empty list this NoSuchElementException rather than whatever
        // remove(0) would throw.
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(0);
    }

    public static ArrayList toList(Iterable iterable) {
        // Always a new ArrayList, even when the input is already a List, so the caller may change
        // it without touching the input.
        ArrayList list = new ArrayList();
        addAll(list, iterable);
        return list;
    }

    public static Set copyOf(Iterable iterable) {
        // A LinkedHashSet keeps the first of each set of equal elements in encounter order, so [b,
        // a, b] gives {b, a}.
        LinkedHashSet set = new LinkedHashSet();
        addAll(set, iterable);
        return set;
    }

    public static List asList(Object[] elements) {
        // The list is backed by the array: set writes through to it, and add or remove throw
        // UnsupportedOperationException.
        return Arrays.asList(elements);
    }

    public static List listOf(Object... elements) {
        // No arguments give the shared empty list; otherwise the list is fixed-size and backed by
        // the varargs array.
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    public static ArrayList listOfNotNull(Object element) {
        ArrayList list = new ArrayList();
        if (element != null) {
            list.add(element);
        }
        return list;
    }

    public static ArrayList listOfNotNull(Object[] elements) {
        ArrayList list = new ArrayList();
        for (Object element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    public static List singletonOrEmpty(Object element) {
        // Both results are immutable, unlike the ArrayList that listOfNotNull returns.
        return element == null ? Collections.emptyList() : Collections.singletonList(element);
    }

    public static boolean contains(Iterable iterable, Object element) {
        // A Collection answers with its own contains, such as a set's hash lookup; other iterables
        // are scanned with null-safe equality until the first match.
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(element);
        }
        for (Object item : iterable) {
            if (element == null ? item == null : element.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsItem(Iterable iterable, Object element) {
        return contains(iterable, element);
    }

    public static Object first(Iterable iterable) {
        Iterator iterator = iterable.iterator();
        // Unlike firstOrNull, emptiness throws, so a null first element can be told apart from an
        // empty iterable.
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    public static Object firstOrNull(Iterable iterable) {
        Iterator iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public static <T> T lastOrNull(List<? extends T> list) {
        // Returns null both for an empty list and for a list whose last element is null.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static int lastIndex(List list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    /** The largest element by natural order, or null for an empty iterable. */
    public static Comparable maxOrNull(Iterable iterable) {
        Comparable max = null;
        for (Object element : iterable) {
            // Only a strictly greater element replaces the running max, so among equal maxima the
            // first is kept: [3, 7, 7, 2] keeps the first 7. Every element must be Comparable with
            // the others.
            if (max == null || max.compareTo(element) < 0) {
                max = (Comparable) element;
            }
        }
        return max;
    }

    public static ArrayList take(Iterable iterable, int count) {
        // A negative count is rejected before the iterable is touched.
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        ArrayList list = new ArrayList();
        for (Object element : iterable) {
            // The size check comes before each add, so the loop stops after count elements and
            // never reads the rest: count 2 on [a, b, c, d] gives [a, b].
            if (list.size() == count) {
                break;
            }
            list.add(element);
        }
        return list;
    }

    public static <T> List<T> firstItems(Iterable<? extends T> iterable, int count) {
        return take(iterable, count);
    }

    public static <T> List<T> dropFirst(Iterable<? extends T> iterable, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        ArrayList<T> list = new ArrayList<>();
        int index = 0;
        for (T element : iterable) {
            // index counts every element, and only those at position count or later are kept, so
            // count 2 on [a, b, c, d] gives [c, d]. A count past the end gives an empty list.
            if (index++ >= count) {
                list.add(element);
            }
        }
        return list;
    }

    public static ArrayList sortedWith(Iterable iterable, Comparator comparator) {
        // Sorting a copy leaves the input unchanged. Collections.sort is stable, so elements the
        // comparator calls equal keep their input order.
        ArrayList list = toList(iterable);
        Collections.sort(list, comparator);
        return list;
    }

    public static ArrayList distinct(Iterable iterable) {
        // Duplicates are dropped through copyOf, keeping each first occurrence in its original
        // position.
        return new ArrayList(copyOf(iterable));
    }

    public static ArrayList plus(Collection collection, Iterable elements) {
        // The collection is copied first, so it stays as it was, and the new elements follow its
        // own.
        ArrayList list = new ArrayList(collection);
        addAll(list, elements);
        return list;
    }

    public static ArrayList plus(Collection collection, Object element) {
        ArrayList list = new ArrayList(collection);
        list.add(element);
        return list;
    }

    /** A new insertion-ordered set holding the set's elements and then element. */
    public static LinkedHashSet plus(Set set, Object element) {
        // The capacity comes from MathUtils.mapCapacity for one more than the set's size. If
        // element is already present, the result equals a copy of the set and element keeps its
        // old position.
        LinkedHashSet result = new LinkedHashSet(MathUtils.mapCapacity(set.size() + 1));
        result.addAll(set);
        result.add(element);
        return result;
    }

    public static ArrayList concat(Collection collection, Iterable elements) {
        return plus(collection, elements);
    }

    public static <T> List<T> append(Collection<? extends T> collection, T element) {
        ArrayList<T> list = new ArrayList<>(collection);
        list.add(element);
        return list;
    }

    /** Splits into lists of size elements each; the last one holds what is left. */
    public static <T> List<List<T>> chunk(Iterable<? extends T> iterable, int size) {
        // A size of zero or less could never fill a chunk, so it is rejected.
        if (size <= 0) {
            throw new IllegalArgumentException("size " + size + " must be greater than zero.");
        }
        ArrayList<List<T>> chunks = new ArrayList<>();
        ArrayList<T> current = null;
        for (T element : iterable) {
            // A new chunk opens on the first element and whenever the current one is full: [a, b,
            // c, d, e] with size 2 gives [[a, b], [c, d], [e]]. An empty iterable gives no chunks
            // at all, not one empty chunk.
            if (current == null || current.size() == size) {
                current = new ArrayList<>(size);
                chunks.add(current);
            }
            current.add(element);
        }
        return chunks;
    }

    /**
     * Joins the elements, each turned into text by transform when one is given, with separator
     * between them; a null prefix or postfix stands for none. defaults is the mask of the
     * arguments the caller left at their defaults, and every call passes the same one.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Mapper transform, int defaults) {
        StringBuilder out = new StringBuilder();
        if (prefix != null) {
            out.append(prefix);
        }
        int count = 0;
        for (Object element : iterable) {
            // The separator goes before every element but the first, so an empty iterable yields
            // just the prefix and postfix.
            if (count++ > 0) {
                out.append(separator);
            }
            Object text = transform != null ? transform.invoke(element) : element;
            // A transform result that is not a CharSequence goes through String.valueOf, so null
            // prints as "null": [1, null] joined with ", " gives "1, null".
            out.append(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
        }
        if (postfix != null) {
            out.append(postfix);
        }
        return out.toString();
    }

    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Mapper transform, int defaults) {
        return joinToString(iterable, separator, prefix, postfix, transform, defaults);
    }
}
