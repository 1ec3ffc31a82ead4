/*
 * Read-only set over an IndexedMap's keys. Iteration, array copy and list view go to keyList,
 * which holds the order, while membership and size come from the map. The fields are transient and
 * skipped by serialization.
 */
package app.core;

import java.util.Iterator;

public final class KeySetView extends ImmutableSetBase {
    public final transient KeyList keyList;
    public final transient IndexedMap map;

    public KeySetView(IndexedMap map, KeyList keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return keyList.copyIntoArray(dst);
    }

    @Override
    public final BillingConstants asList() {
        return keyList;
    }

    @Override
    public final boolean contains(Object obj) {
        return map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return keyList.listIterator(0);
    }

    @Override
    public final int size() {
        return map.size();
    }
}
