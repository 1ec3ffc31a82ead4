/*
 * A map kept in two parallel arrays, reached by key or by index: androidx.collection's
 * SimpleArrayMap. The view-holder bookkeeping keeps a holder's InfoRecord in one.
 */
package app.core;

import androidx.collection.SimpleArrayMap;

public class IndexedMap extends SimpleArrayMap {
    public IndexedMap(int capacity) {
        super(capacity);
    }
}
