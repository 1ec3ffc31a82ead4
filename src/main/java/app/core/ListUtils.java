/*
 * List and iterable helpers in the manner of Kotlin's collection functions: copies, slices, joins,
 * sorting and lookups that give null instead of throwing. Functions that build a list return a new
 * ArrayList and leave their inputs unchanged. Transforms and predicates are Mappers; a predicate
 * keeps an element when it answers Boolean.TRUE.
 */
package app.core;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * A null iterable gives an empty list, not an exception. toList is the base that copyOf,
     * immutableCopy, listOf, concat and append build on, so each of them starts from a new
     * ArrayList of its own.
     */
    public static ArrayList toList(Iterable items) {
        ArrayList result = new ArrayList();
        if (items != null) {
            for (Object item : items) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Null becomes the shared empty list, which refuses changes. A non-null argument is returned
     * as it is, so it stays changeable.
     */
    public static List toSafeList(List list) {
        return list != null ? list : Collections.emptyList();
    }

    public static List copyOf(Iterable items) {
        return toList(items);
    }

    /**
     * The set overload copies into a LinkedHashSet, so the source's iteration order is kept.
     */
    public static Set copyOf(Set items) {
        return toSet(items);
    }

    /**
     * The copy is taken before it is wrapped, so later changes to items do not show through the
     * returned list.
     */
    public static List immutableCopy(Iterable items) {
        return Collections.unmodifiableList(toList(items));
    }

    /**
     * Unlike immutableCopy, this wraps without copying, so changes made to list still show through
     * the returned view.
     */
    public static List unmodifiable(List list) {
        return Collections.unmodifiableList(list);
    }

    public static Set unmodifiable(Set set) {
        return Collections.unmodifiableSet(set);
    }

    public static Iterable asIterable(List list) {
        return list;
    }

    /**
     * Arrays.asList is a fixed-size view over the array; toList copies it into a growable list
     * that no longer depends on the array.
     */
    public static List listOf(Object[] items) {
        return toList(java.util.Arrays.asList(items));
    }

    /**
     * LinkedHashSet keeps the first of each run of equal elements, in encounter order: [b, a, b]
     * gives {b, a}. distinct and merge rely on this order.
     */
    public static Set toSet(Iterable items) {
        LinkedHashSet result = new LinkedHashSet();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }

    /**
     * Each element must be a Number. intValue truncates, so 2.9 becomes 2.
     */
    public static int[] toIntArray(Collection numbers) {
        int[] result = new int[numbers.size()];
        int i = 0;
        for (Object number : numbers) {
            result[i++] = ((Number) number).intValue();
        }
        return result;
    }

    /**
     * Returns destination itself, so the call can be chained; whether duplicates are kept depends
     * on destination's own add.
     */
    public static Collection addAllTo(Iterable items, Collection destination) {
        for (Object item : items) {
            destination.add(item);
        }
        return destination;
    }

    /**
     * A Collection answers through its own contains, which a HashSet does without a walk. Other
     * iterables are walked with Objects.equals, so a null value matches a null element.
     */
    public static boolean contains(Iterable items, Object value) {
        if (items instanceof Collection) {
            return ((Collection) items).contains(value);
        }
        for (Object item : items) {
            if (java.util.Objects.equals(item, value)) {
                return true;
            }
        }
        return false;
    }

    // --- single elements ---

    public static Object first(Iterable items) {
        // Only one element is read. An empty iterable throws NoSuchElementException, where
        // firstOrNull gives null.
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("List is empty.");
        }
        return iterator.next();
    }

    public static Object firstElement(Iterable items) {
        return first(items);
    }

    /** The first element, typed as the caller's variable, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T firstOrNull(Iterable items) {
        // The cast to T is unchecked here, so a wrong target type fails at the caller's assignment
        // with ClassCastException, not inside this method.
        Iterator iterator = items.iterator();
        return iterator.hasNext() ? (T) iterator.next() : null;
    }

    public static Object firstElementOrNull(Iterable items) {
        return firstOrNull(items);
    }

    /** The element a thumbnail list or similar offers first, or null when it is empty. */
    public static Object pick(Iterable items) {
        return firstOrNull(items);
    }

    /**
     * Reads by index, so it needs a List; an empty list throws instead of asking for index -1.
     */
    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /**
     * Both an empty list and a list whose last element is null give null.
     */
    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * Index -1 or an index equal to size gives null instead of IndexOutOfBoundsException. A null
     * element also gives null, so the caller cannot tell the two cases apart.
     */
    public static Object getOrNull(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object itemAt(int index, List list) {
        return getOrNull(index, list);
    }

    // --- slices ---

    public static ArrayList take(Iterable items, int count) {
        // A negative count is refused and zero gives an empty list. The size is checked before
        // each add: count 2 over [a, b, c] adds a and b, then breaks when c comes.
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (result.size() >= count) {
                break;
            }
            result.add(item);
        }
        return result;
    }

    public static ArrayList take(int count, Iterable items) {
        return take(items, count);
    }

    public static ArrayList takeFirst(Iterable items, int count) {
        return take(items, count);
    }

    public static ArrayList taketake(Iterable items, int count) {
        return take(items, count);
    }

    /** The first count elements, as a StudioList's default items take them. */
    public static ArrayList partition(Iterable items, int count) {
        return take(items, count);
    }

    /**
     * A non-list is copied first so that subList can be used. The count is clamped at both ends:
     * count 2 over [a, b, c] starts at index 1 and gives [b, c], count 5 gives all three, and
     * count -1 gives []. The subList view is then copied out.
     */
    public static ArrayList takeLast(Iterable items, int count) {
        List list = items instanceof List ? (List) items : toList(items);
        int size = list.size();
        return new ArrayList(list.subList(Math.max(0, size - Math.max(0, count)), size));
    }

    /**
     * Unlike take, a negative or zero count keeps every element. Every element is visited, the
     * skipped ones too: count 1 over [a, b, c] gives [b, c].
     */
    public static ArrayList drop(Iterable items, int count) {
        ArrayList result = new ArrayList();
        int i = 0;
        for (Object item : items) {
            if (i++ >= count) {
                result.add(item);
            }
        }
        return result;
    }

    public static ArrayList drop(int count, Iterable items) {
        return drop(items, count);
    }

    /**
     * Keeps the first size - count elements, clamped at 0: count 1 over [a, b, c] gives [a, b],
     * count 9 gives [], and a negative count keeps all of them.
     */
    public static ArrayList dropLast(List list, int count) {
        return new ArrayList(list.subList(0, Math.max(0, list.size() - Math.max(0, count))));
    }

    /** The words from index on, joined with single spaces; "" when none are left. */
    public static String subListFrom(int index, List words) {
        // An index at or past the end gives "". Otherwise the null prefix and postfix add nothing:
        // index 1 over [play, the, song] gives "the song".
        return index >= words.size() ? "" : join(words.subList(index, words.size()), " ", null, null, null, 0);
    }

    /** The elements at the given indices, in the order of the indices. */
    public static ArrayList slice(List list, Iterable indices) {
        ArrayList result = new ArrayList();
        for (Object index : indices) {
            // Each index must be a Number within the list's bounds, or get throws. A repeated
            // index repeats its element.
            result.add(list.get(((Number) index).intValue()));
        }
        return result;
    }

    /**
     * Each chunk has size elements except possibly the last: size 2 over [a, b, c, d, e] gives
     * [[a, b], [c, d], [e]]. Each chunk is copied out of its subList view.
     */
    public static ArrayList chunked(List list, int size) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < list.size(); i += size) {
            result.add(new ArrayList(list.subList(i, Math.min(list.size(), i + size))));
        }
        return result;
    }

    // --- combining ---

    public static ArrayList concat(Iterable first, Iterable second) {
        // toList makes a new list, so first itself is not changed when second's elements are
        // added.
        ArrayList result = toList(first);
        for (Object item : second) {
            result.add(item);
        }
        return result;
    }

    public static ArrayList append(Iterable items, Object element) {
        ArrayList result = toList(items);
        result.add(element);
        return result;
    }

    public static ArrayList plusElement(Iterable items, Object element) {
        return append(items, element);
    }

    /** The items followed by other's elements when other is iterable, or by other itself. */
    public static ArrayList plus(Iterable items, Object other) {
        return other instanceof Iterable ? concat(items, (Iterable) other) : append(items, other);
    }

    /**
     * head always comes first, even when it is null, and rest follows in its own order.
     */
    public static ArrayList plusAll(Object head, Iterable rest) {
        ArrayList result = new ArrayList();
        result.add(head);
        for (Object item : rest) {
            result.add(item);
        }
        return result;
    }

    /** first's elements, then those of second that first lacks. */
    public static ArrayList merge(Iterable first, Iterable second) {
        // Because this goes through toSet, duplicates within first are dropped too, and the first
        // occurrence wins: [a, b, a] and [b, c] give [a, b, c].
        return new ArrayList(toSet(concat(first, second)));
    }

    public static ArrayList distinct(Iterable items) {
        return new ArrayList(toSet(items));
    }

    public static ArrayList deduplicate(Iterable items) {
        return distinct(items);
    }

    public static ArrayList collectUnique(List first, List[] rest, Mapper keySelector, Collection existing, int limit) {
        return ProgramListUtils.collectUnique(first, rest, keySelector, existing, limit);
    }

    // --- filtering and sorting ---

    public static ArrayList filter(Iterable items, Mapper predicate) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            // Boolean.TRUE.equals counts a null or non-Boolean answer as a rejection, so only an
            // answer of exactly true keeps the element.
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                result.add(item);
            }
        }
        return result;
    }

    public static ArrayList excludeMatching(Iterable items, Mapper predicate) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            // This inverts filter's test: an element whose predicate answers false or null is
            // kept.
            if (!Boolean.TRUE.equals(predicate.invoke(item))) {
                result.add(item);
            }
        }
        return result;
    }

    public static ArrayList sortedWith(Iterable items, Comparator comparator) {
        ArrayList result = toList(items);
        // Collections.sort is stable, so elements the comparator calls equal keep their input
        // order; a null comparator sorts by natural order.
        Collections.sort(result, comparator);
        return result;
    }

    public static ArrayList sorted(Iterable items, Comparator comparator) {
        return sortedWith(items, comparator);
    }

    public static ArrayList sortedCopy(Iterable items, Comparator comparator) {
        return sortedWith(items, comparator);
    }

    public static ArrayList sortedBytake(Iterable items, Comparator comparator) {
        return sortedWith(items, comparator);
    }

    // --- joining ---

    /**
     * The elements as text between prefix and postfix (both "" when null), parted by separator
     * (", " when null), each turned to text by transform when given. The mask is the callers'
     * default-argument marker and changes nothing.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Mapper transform, int mask) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix != null ? prefix : "");
        boolean firstItem = true;
        for (Object item : items) {
            // The separator goes before every element except the first, so [a, b] with "-" gives
            // "a-b".
            if (!firstItem) {
                sb.append(separator != null ? separator : ", ");
            }
            firstItem = false;
            Object text = transform != null ? transform.invoke(item) : item;
            // String.valueOf turns a null element, or a null transform result, into "null".
            sb.append(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
        }
        sb.append(postfix != null ? postfix : "");
        return sb.toString();
    }

    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Mapper transform, int mask) {
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }

    public static String joinChars(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Mapper transform, int mask) {
        return joinToString(items, separator, prefix, postfix, transform, mask);
    }

    /**
     * Each line must be a CharSequence or the cast throws. Lines are appended to the given
     * builder, which is returned, with no newline after the last line.
     */
    public static StringBuilder joinLinesTo(Iterable lines, StringBuilder sb) {
        boolean firstLine = true;
        for (Object line : lines) {
            if (!firstLine) {
                sb.append('\n');
            }
            firstLine = false;
            sb.append((CharSequence) line);
        }
        return sb;
    }

    /** The first limit elements joined with ", ", and "..." after them when more were left out. */
    public static String truncated(Iterable items, int limit) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Object item : items) {
            // The limit is checked before anything is appended, so the element past the limit is
            // only noticed, never printed: limit 2 over [a, b, c] gives "a, b, ..." while [a, b]
            // gives "a, b".
            if (count == limit) {
                sb.append(", ...");
                break;
            }
            if (count > 0) {
                sb.append(", ");
            }
            sb.append(item);
            count++;
        }
        return sb.toString();
    }

    /** The given size in dp, as pixels on this screen. */
    public static int iconLimit(Context context, int dp) {
        // Multiplies by the display density and truncates toward zero: 48 dp at density 1.5 gives
        // 72 pixels, and 10 dp at 1.33 gives 13.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
