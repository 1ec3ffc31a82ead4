/*
 * Set view over a HashStore that presents its entries when mode is 0 and its keys for any other
 * mode. Each operation first asks getBackingMap. When the store has a backing map, the call goes
 * to that map's entrySet or keySet; otherwise the view works directly on the store's arrays, so
 * removals through the view change the store.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapCollectionView extends AbstractSet {
    public final int mode;
    public final HashStore map;

    public MapCollectionView(HashStore map, int mode) {
        this.mode = mode;
        this.map = map;
    }

    @Override
    public void clear() {
        switch (mode) {
            case 0: {
                map.clear();
                break;
            }
            default: {
                map.clear();
            }
        }
    }

    @Override
    public boolean contains(Object o) {
        switch (mode) {
            case 0: {
                HashStore map0 = this.map;
                Map m = map0.getBackingMap();
                if (m != null) return m.entrySet().contains(o);

                if (!(o instanceof Map.Entry)) return false;
                Map.Entry e = (Map.Entry)o;
                int index = map0.indexOf(e.getKey());
                return index != -1 && AndroidUtils.objectsEqual(map0.getValues()[index], e.getValue());
            }
            default: {
                return this.map.containsKey(o);
            }
        }
    }

    @Override
    public Iterator iterator() {
        switch (mode) {
            case 0: {
                HashStore map0 = this.map;
                Map m = map0.getBackingMap();
                // CollectionIterator is built with 1 to walk entries and with 0 to walk keys.
                return m != null ? m.entrySet().iterator() : new CollectionIterator(map0, 1);
            }
            default: {
                HashStore map0 = this.map;
                Map m = map0.getBackingMap();
                return m != null ? m.keySet().iterator() : new CollectionIterator(map0, 0);
            }
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (mode) {
            case 0: {
                HashStore map0 = this.map;
                Map m = map0.getBackingMap();
                if (m != null) return m.entrySet().remove(o);

                if (!(o instanceof Map.Entry)) return false;
                Map.Entry e = (Map.Entry)o;
                if (map0.isFull()) return false;
                int hash = map0.computeHash();
                Object key = e.getKey();
                Object value = e.getValue();
                Object keysObj = map0.keys;
                Objects.requireNonNull(keysObj);
                int index = AssistantUtils.INSTANCE.findIndexInHash(key, value, hash, keysObj, map0.getEntryHashes(), map0.getNextPointers(), map0.getValues());
                if (index == -1) {
                    return false;
                }
                map0.removeEntry(index, hash);
                map0.size--;
                map0.modCount += 32;
                return true;
            }
            default: {
                boolean z;
                HashStore map0 = this.map;
                Map m = map0.getBackingMap();
                if (m != null) return m.keySet().remove(o);

                // Key removal reports success whenever removeValue returns anything other than the
                // NOT_FOUND sentinel.
                if (map0.removeValue(o) != HashStore.NOT_FOUND) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
            }
        }
    }

    @Override
    public int size() {
        switch (mode) {
            case 0: {
                return this.map.size();
            }
            default: {
                return this.map.size();
            }
        }
    }
}
