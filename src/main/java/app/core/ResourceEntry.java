/*
 * One run of a piece of work as the work processor holds it: the work's id and stored spec, the
 * database the run records its state in, and the status code the run ends with
 * (-256 when it is to be retried, -512 when it was stopped and is enqueued again). interrupt asks
 * the run to stop for a reason; until then stopReason is NOT_STOPPED.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

public final class ResourceEntry {
    public static final int NOT_STOPPED = -256;

    public final String id;
    public final WorkSpec2 workSpec;
    public final WorkDatabase database;
    public volatile int statusCode;
    public volatile boolean interrupted;
    public volatile int stopReason = NOT_STOPPED;

    public ResourceEntry(WorkSpec2 workSpec, WorkDatabase database) {
        this.id = workSpec.id;
        this.workSpec = workSpec;
        this.database = database;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public final void interrupt(int reason) {
        this.stopReason = reason;
        this.interrupted = true;
    }
}
