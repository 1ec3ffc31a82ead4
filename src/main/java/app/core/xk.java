/*
 * Kotlin's collection operations (element lookups, plus, take, drop, chunks, sorting and joining)
 * under the short name the launcher calls them by.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Static routes from Java to Kotlin's CollectionsKt for lookups, concatenation, copying, take and
 * drop, chunking, sorting and joining; none keeps state, and most hand their arguments straight
 * on.
 */
public final class xk {
    public static Object bog(int index, List list) {
        // getOrNull answers null for an index below 0 or at or past the size, instead of throwing.
        return CollectionsKt.getOrNull(list, index);
    }

    public static Object fob(List list) {
        // first and last throw NoSuchElementException on an empty list, where a and gob answer
        // null.
        return CollectionsKt.first(list);
    }

    public static Object boj(List list) {
        return CollectionsKt.last(list);
    }

    public static Object bod(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Object a(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static Object gob(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static ArrayList d(Collection first, Iterable second) {
        // The copy keeps first's order and appends second's elements after it; for example, [1, 2]
        // and [3] give [1, 2, 3].
        ArrayList result = new ArrayList(first);
        CollectionsKt.addAll(result, second);
        return result;
    }

    public static ArrayList dob(Collection collection) {
        return new ArrayList(collection);
    }

    public static List h(Iterable iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }

    public static List cob(Iterable iterable, int count) {
        return CollectionsKt.drop(iterable, count);
    }

    public static ArrayList bom(Iterable iterable, int size) {
        // chunked makes lists of size elements with a shorter last one: five elements at size 2
        // give three chunks, the last holding one.
        return new ArrayList(CollectionsKt.chunked(iterable, size));
    }

    public static List g(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** Joins with the separator; the mask's set bits leave prefix, postfix and transform at their defaults. */
    public static String job(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        // Mask 6 drops prefix and postfix, so [1, 2] joined with ", " gives "1, 2"; limit -1 never
        // truncates.
        return CollectionsKt.joinToString(iterable, separator, (mask & 2) != 0 || prefix == null ? "" : prefix,
                (mask & 4) != 0 || postfix == null ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
