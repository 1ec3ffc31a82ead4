/*
 * A map that can't change once made, keeping the order in which its entries were given; copyOf
 * makes one from any map, and a copy of an ImmutableList2 is the map itself.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ImmutableList2 extends AbstractMap {
    private final Map entries;

    public ImmutableList2(Map entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap(entries));
    }

    public static ImmutableList2 copyOf(Map map) {
        return map instanceof ImmutableList2 ? (ImmutableList2) map : new ImmutableList2(map);
    }

    @Override
    public Object get(Object key) {
        return this.entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return this.entries.containsKey(key);
    }

    @Override
    public Set entrySet() {
        return this.entries.entrySet();
    }
}
