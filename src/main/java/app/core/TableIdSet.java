/*
 * The ids of the tables that a TableChangeTracker read as changed, kept in reading order.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class TableIdSet extends AbstractSet {
    public final LinkedHashMap backingMap = new LinkedHashMap();

    @Override
    public boolean add(Object id) {
        return this.backingMap.put(id, Boolean.TRUE) == null;
    }

    @Override
    public Iterator iterator() {
        return this.backingMap.keySet().iterator();
    }

    @Override
    public int size() {
        return this.backingMap.size();
    }
}
