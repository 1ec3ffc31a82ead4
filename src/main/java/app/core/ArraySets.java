/*
 * The array functions: sets, lists and lists without nulls made from an array, ranges copied
 * within or between arrays, a fill, and the joined or hex text of a byte array. The set, null
 * filter and byte joining are ArrayUtils'; this class takes the arrays as they come.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class ArraySets {
    private ArraySets() {
    }

    @SafeVarargs
    public static <T> Set<T> toSet(T... elements) {
        return ArrayUtils.setOf(elements);
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return ArrayUtils.setOf(elements);
    }

    /** The elements that are not null, in order. */
    @SafeVarargs
    public static <T> ArrayList<T> of(T... elements) {
        return listOfNotNull(elements);
    }

    public static <T> ArrayList<T> listOfNotNull(T[] elements) {
        return (ArrayList<T>) ArrayUtils.filterNotNull(elements);
    }

    public static <T> ArrayList<T> filterNotNull(T[] elements) {
        return listOfNotNull(elements);
    }

    public static <T> List<T> asList(T[] elements) {
        return Arrays.asList(elements);
    }

    public static <T> List<T> fromArray(T[] elements) {
        return Arrays.asList(elements);
    }

    public static <T> ArrayList<T> toArrayList(T[] elements) {
        return listOfNotNull(elements);
    }

    public static List<Integer> toList(int[] values) {
        ArrayList<Integer> list = new ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    public static void fill(Object[] array, Object value) {
        Arrays.fill(array, value);
    }

    /** Copies source[start, end) into destination from destinationOffset on. */
    public static void copyHashes(int destinationOffset, int start, int end, int[] source, int[] destination) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
    }

    public static void copyValues(int destinationOffset, int start, int end, Object[] source, Object[] destination) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
    }

    public static void copyRange(int destinationOffset, int start, int end, Object[] source, Object[] destination) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
    }

    /** Copies source[start, end) to the front of destination. */
    public static void copyRange(byte[] source, byte[] destination, int start, int end) {
        System.arraycopy(source, start, destination, 0, end - start);
    }

    /** Copies source[0, end) into destination from destinationOffset on; flags mark the defaults. */
    public static void copyValuesTo(int destinationOffset, int end, int flags, Object[] source, Object[] destination) {
        System.arraycopy(source, 0, destination, destinationOffset, end);
    }

    public static String joinToString(byte[] bytes, CharSequence separator, Mapper transform, int flags) {
        return ArrayUtils.joinToString(bytes, separator, transform, flags);
    }

    /** The bytes as text, each through transform (a hex digit pair), with separator between. */
    public static String toHexString(byte[] bytes, CharSequence separator, Mapper transform, int flags) {
        return ArrayUtils.joinToString(bytes, separator, transform, flags);
    }
}
