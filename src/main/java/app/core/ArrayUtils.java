/*
 * Builds lists and sets from arrays and varargs: fixed lists, mutable copies, lists without nulls,
 * insertion-ordered sets, the last index of a list, and joined text of a byte array. The two
 * throw methods report an index or count past Integer.MAX_VALUE.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A fixed-size list over the given elements; none gives the empty list. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements.length == 0 ? Collections.emptyList() : Arrays.asList(elements);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return Arrays.asList(elements);
    }

    @SafeVarargs
    public static <T> List<T> toList(T... elements) {
        return elements.length == 0 ? Collections.emptyList() : new ArrayList<>(Arrays.asList(elements));
    }

    @SafeVarargs
    public static <T> ArrayList<T> mutableListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    @SafeVarargs
    public static <T> List<T> listOfNotNull(T... elements) {
        return filterNotNull(elements);
    }

    public static <T> List<T> filterNotNull(T[] elements) {
        ArrayList<T> result = new ArrayList<>();
        for (T element : elements) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }

    /** Joins the bytes, each through transform when one is given, with separator between them. */
    public static String joinToString(byte[] bytes, CharSequence separator, Mapper transform, int flags) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(transform != null ? (CharSequence) transform.invoke(bytes[i]) : String.valueOf(bytes[i]));
        }
        return sb.toString();
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }
}
