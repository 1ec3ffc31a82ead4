/*
 * Tracks which tables of a database changed, for the observers registered on it. A write sets
 * pendingRefresh; TaskRunnable2's kind 19 then reads room_table_modification_log and hands the
 * changed table ids to each ObserverEntry. autoCloser, when set, is released after each read.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TableChangeTracker {
    public final DatabaseAccess database;
    public AutoCloseHandle autoCloser;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public volatile boolean initialized;
    public final LinkedHashMap observerMap = new LinkedHashMap();
    public final Set observers = this.observerMap.entrySet();

    public TableChangeTracker(DatabaseAccess database) {
        this.database = database;
    }

    /** Opening the writable database marks the tracker initialized; until then nothing is read. */
    public final boolean ensureInitialized() {
        if (!this.initialized) {
            this.database.getOpenHelper().getWritableDatabase();
        }
        return this.initialized;
    }
}
