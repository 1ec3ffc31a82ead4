/*
 * One observer of a TableChangeTracker with the ids and names of the tables it watches.
 * notifyTables calls it with the names of its tables among the changed ids, and not at all when
 * none of them changed.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ObserverEntry {
    public final int[] tableIds;
    public final String[] tableNames;
    public final Mapper observer;

    public ObserverEntry(int[] tableIds, String[] tableNames, Mapper observer) {
        this.tableIds = tableIds;
        this.tableNames = tableNames;
        this.observer = observer;
    }

    public final void notifyTables(Set changedIds) {
        Set changed = new LinkedHashSet();
        for (int i = 0; i < this.tableIds.length; i++) {
            if (changedIds.contains(this.tableIds[i])) {
                changed.add(this.tableNames[i]);
            }
        }
        if (!changed.isEmpty()) {
            this.observer.map(changed);
        }
    }
}
