/*
 * Map entry for CompactMap that stores its key and a cached slot index. When the map has a
 * delegate Map, reads and writes go to the delegate. Otherwise the cached index is checked against
 * the current key array on each access and looked up again when it is stale.
 */
package app.core;

import java.util.Map;

public final class MapEntryView extends BaseMapEntry {
    public final Object key;
    /**
     * Slot in keyArray and valueArray; -1 means the key was absent at the last refresh.
     */
    public int index;

    public MapEntryView(CompactMap map, int index) {

        super(0);

        this.map = map;
        Object sentinelElement = CompactMap.NOT_FOUND;
        Object[] keys = map.keyArray();
        // The key is fixed when the entry is created, and only the index is recomputed later.
        this.key = keys[index];
        this.index = index;

    }

    public final CompactMap map;

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        CompactMap owner = this.map;
        Map base = owner.delegateOrNull();
        if (base != null) {
            return base.get(this.key);
        } else {
            this.refreshIndex();
            int position = this.index;
            if (position == -1) {
                return null;
            } else {
                Object[] values = owner.valueArray();
                return values[position];
            }
        }
    }

    /**
     * Fast path: the index is kept when it is within size and the key stored there is equal to
     * this key. Otherwise indexOf searches again and may return -1.
     */
    public final void refreshIndex() {
        int index = this.index;
        Object key = this.key;
        CompactMap collection = this.map;
        if (index != -1 && this.index < collection.size()) {
            Object[] keys = collection.keyArray();
            if (AndroidUtils.objectsEqual(key, keys[this.index])) {
                return;
            }
        }

        Object notFound = CompactMap.NOT_FOUND;
        this.index = collection.indexOf(key);

    }

    /**
     * Returns the previous value. If the key has gone from the map, map.put adds it back and null
     * is returned.
     */
    @Override
    public final Object setValue(Object newValue) {

        CompactMap map = this.map;
        Map base = map.delegateOrNull();
        Object key = this.key;
        if (base != null) {
            return base.put(key, newValue);
        }

        refreshIndex();

        int position = this.index;
        if (position == -1) {

            map.put(key, newValue);
            return null;

        } else {

            Object result = map.valueArray()[position];
            Object[] values = map.valueArray();
            int index = this.index;
            values[index] = newValue;
            return result;

        }

    }
}
