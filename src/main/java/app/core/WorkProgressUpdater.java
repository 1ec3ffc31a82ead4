/*
 * Holds a WorkDatabase, a WorkSpecStore and a log tag; the constructor only stores the two
 * references.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
    public static final String TAG;
    public final WorkDatabase database;
    public final WorkSpecStore progressTracker;

    static {
        // The tag goes through Logger4.truncateTag once, at class load.
        TAG = Logger4.truncateTag("WorkProgressUpdater");
    }

    public WorkProgressUpdater(final WorkDatabase database, final WorkSpecStore progressTracker) {
        this.database = database;
        this.progressTracker = progressTracker;
    }
}
