/*
 * A map that no one changes once MapBuilder has built it; it keeps the order its entries were put in.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ReadOnlyMap extends AbstractMap {
    public final Map entries;

    public ReadOnlyMap(LinkedHashMap entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    @Override
    public Object get(Object key) {
        return this.entries.get(key);
    }

    @Override
    public Set entrySet() {
        return this.entries.entrySet();
    }
}
