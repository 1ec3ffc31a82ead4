/*
 * A piece of work run against the work database (WorkTask's default kind), returning its result.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

public interface WorkDatabaseTask {
    Object execute(WorkDatabase database);
}
