/*
 * A cache bounded by the summed size of its entries, evicting the least recently used first. put
 * returns the value it replaced; a value as large as the whole cache is not kept but evicted at
 * once. getSize gives an entry's size (1 here) and onItemEvicted hears of each value that leaves
 * the cache other than by remove or replacement by the same value.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedCache {
    public final LinkedHashMap entries = new LinkedHashMap(100, 0.75f, true);
    public final long maxSize;
    public long currentSize;

    public BoundedCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public int getSize(Object value) {
        return 1;
    }

    public void onItemEvicted(Object key, Object value) {
    }

    public synchronized Object put(Object key, Object value) {
        int size = getSize(value);
        if (size >= this.maxSize) {
            onItemEvicted(key, value);
            return null;
        }
        if (value != null) {
            this.currentSize += size;
        }
        CacheEntry old = (CacheEntry) this.entries.put(key, value == null ? null : new CacheEntry(value, size));
        if (old != null) {
            this.currentSize -= old.size;
            if (!old.value.equals(value)) {
                onItemEvicted(key, old.value);
            }
        }
        trimToSize(this.maxSize);
        return old != null ? old.value : null;
    }

    public synchronized void trimToSize(long size) {
        Iterator iterator = this.entries.entrySet().iterator();
        while (this.currentSize > size && iterator.hasNext()) {
            Map.Entry last = (Map.Entry) iterator.next();
            CacheEntry entry = (CacheEntry) last.getValue();
            iterator.remove();
            this.currentSize -= entry.size;
            onItemEvicted(last.getKey(), entry.value);
        }
    }
}
