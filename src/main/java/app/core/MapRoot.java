/*
 * The root of a map of keys to collections (a multimap): the backing map and the total number of
 * values over all keys. The list, key-set and map views built on it keep totalSize in step as they
 * add and remove values.
 */
package app.core;

import java.util.Map;

public abstract class MapRoot {
    public final Map map;
    public int totalSize;

    public MapRoot(Map map) {
        this.map = map;
    }
}
