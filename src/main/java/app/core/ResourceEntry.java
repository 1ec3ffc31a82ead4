/*
 * One run of a piece of work as the work processor holds it: the work's id and stored spec, the
 * database the run records its state in, and the status code the run ends with
 * (-256 when it is to be retried, -512 when it was stopped and is enqueued again). interrupt asks
 * the run to stop for a reason; until then stopReason is NOT_STOPPED. reschedule puts periodic work
 * back to ENQUEUED for its next period; finishWithResult fails the work and every work that depends
 * on it (cancelled work stays cancelled) and stores the result's output.
 */
package app.core;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayList;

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

    public final WorkSpecDao getWorkDao() {
        return this.database.workSpecDao();
    }

    public final DependencyDao getDependencyDao() {
        return this.database.dependencyDao();
    }

    public final void reschedule() {
        WorkSpecDao workDao = getWorkDao();
        workDao.setLastEnqueueTime(this.id, System.currentTimeMillis());
        workDao.setState(WorkInfo.State.ENQUEUED, this.id);
        workDao.resetWorkSpecRunAttemptCount(this.id);
        workDao.incrementPeriodCount(this.id);
        workDao.markWorkSpecScheduled(this.id, -1L);
    }

    public final void finishWithResult(WorkerResult result) {
        WorkSpecDao workDao = getWorkDao();
        ArrayList<String> pending = new ArrayList<>();
        pending.add(this.id);
        while (!pending.isEmpty()) {
            String workId = pending.remove(pending.size() - 1);
            if (workDao.getState(workId) != WorkInfo.State.CANCELLED) {
                workDao.setState(WorkInfo.State.FAILED, workId);
            }
            pending.addAll(getDependencyDao().getDependentWorkIds(workId));
        }
        workDao.setOutput(this.id, result.getOutputData());
    }
}
