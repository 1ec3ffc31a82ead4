/*
 * Access-ordered map that keeps at most as many entries as the capacity it was made with and
 * drops the least recently used one past that. kind is kept for the callers that tell maps apart.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    public final int maxSize;
    public final int kind;

    public LruMap(int maxSize, float loadFactor, boolean accessOrder, int kind) {
        super(maxSize, loadFactor, accessOrder);
        this.maxSize = maxSize;
        this.kind = kind;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > this.maxSize;
    }
}
