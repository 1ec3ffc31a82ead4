/*
 * Holds a WorkDatabase, a TaskExecutor and a log tag; the constructor only stores the two
 * references.
 */
package app.core;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkProgressUpdater {
    public static final String TAG;
    public final WorkDatabase database;
    public final TaskExecutor progressTracker;

    static {
        // The tag goes through Logger4.truncateTag once, at class load.
        TAG = Logger4.truncateTag("WorkProgressUpdater");
    }

    public WorkProgressUpdater(final WorkDatabase database, final TaskExecutor progressTracker) {
        this.database = database;
        this.progressTracker = progressTracker;
    }
}
