/*
 * The keys of an IndexedMap as an immutable list, in the map's index order.
 */
package app.core;

public final class KeyList extends BillingConstants {
    public KeyList(Object[] keys, int size) {
        super(keys, size);
    }
}
