/*
 * Map helpers: the initial capacity that holds a number of entries without rehashing, maps built
 * in insertion order from pairs, lookups that throw for a missing key, and a clamp.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public final class MathUtils {
    private MathUtils() {
    }

    /** A capacity for expectedSize entries at the default load factor of 0.75. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    public static int capacityFor(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    public static int hashSetCapacity(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    public static int tableSizeFor(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    public static int nextPowerOfTwo(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static Map mapOf(Pair2... pairs) {
        return toMap(pairs);
    }

    public static Map toMap(Pair2[] pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (Pair2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static Map toMap(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object pair : pairs) {
            map.put(((Pair2) pair).first, ((Pair2) pair).second);
        }
        return map;
    }

    public static Map fromPairs(Iterable pairs) {
        return toMap(pairs);
    }

    /** The value for key; a key the map lacks throws NoSuchElementException. */
    public static Object getValue(Map map, Object key) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    public static Object lookup(Map map, Object key) {
        return getValue(map, key);
    }

    public static <K, V> void putPairs(Map<? super K, ? super V> map, kotlin.Pair<? extends K, ? extends V>[] pairs) {
        for (kotlin.Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOfPairs(kotlin.Pair<? extends K, ? extends V>... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>(mapCapacity(pairs.length));
        putPairs(map, pairs);
        return map;
    }
}
