/*
 * The stored description of one piece of scheduled work: its id, state and worker class, its
 * input and constraints, how often it has run and when it was last enqueued, and for periodic work
 * its interval and flex period. generation counts updates of the work and restartCount the times
 * an update restarted it. copy makes an updated spec from another, keeping the other's value
 * wherever a null is passed. toWorkSpec gives the spec in the form the work database stores.
 */
package app.core;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

public final class WorkSpec2 {
    public static final String TAG = "WorkSpec";

    public final String id;
    public WorkInfoState state = WorkInfoState.ENQUEUED;
    public final String workerClassName;
    public Data input;
    public Defaults constraints;
    public int runAttempts;
    public long lastEnqueueTime = -1L;
    public long data = -1L;
    public int attemptCount;
    public int generation;
    public int restartCount;
    public long intervalDuration;
    public long flexDuration;
    public long initialDelay;

    public WorkSpec2(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /** Whether the work waits for any condition: a network, charging, idle, battery, storage or content triggers. */
    public final boolean hasConstraints() {
        Defaults c = this.constraints;
        return c != null && (c.networkType != 1 || c.requiresCharging || c.requiresDeviceIdle || c.requiresBatteryNotLow
                || c.requiresStorageNotLow || c.hasContentUriTriggers()
                || (c.networkRequestHolder != null && c.networkRequestHolder.request != null));
    }

    /** Makes the work periodic; the interval is at least 15 minutes and the flex between 5 minutes and the interval. */
    public final void setPeriodic(long intervalDuration, long flexDuration) {
        this.intervalDuration = Math.max(intervalDuration, 900000L);
        this.flexDuration = Math.min(Math.max(flexDuration, 300000L), this.intervalDuration);
    }

    /** Whether the work repeats: setPeriodic gave it an interval. */
    public final boolean isPeriodic() {
        return this.intervalDuration != 0L;
    }

    /** The last argument is a flags word that callers pass and this method does not read. */
    public static WorkSpec2 copy(WorkSpec2 spec, String id, WorkInfoState state, String workerClassName, Data input,
                                 int runAttempts, long lastEnqueueTime, long data, int attemptCount, int generation,
                                 int restartCount, int flags) {
        WorkSpec2 copy = new WorkSpec2(id != null ? id : spec.id, workerClassName != null ? workerClassName : spec.workerClassName);
        copy.state = state != null ? state : spec.state;
        copy.input = input != null ? input : spec.input;
        copy.constraints = spec.constraints;
        copy.runAttempts = runAttempts;
        copy.lastEnqueueTime = lastEnqueueTime;
        copy.data = data;
        copy.attemptCount = attemptCount;
        copy.generation = generation;
        copy.restartCount = restartCount;
        copy.intervalDuration = spec.intervalDuration;
        copy.flexDuration = spec.flexDuration;
        copy.initialDelay = spec.initialDelay;
        return copy;
    }

    /**
     * This spec as the work database's row: the fields it has are carried over, and the rest keep
     * the stored spec's defaults. The network type is stored one above NetworkType's ordinal.
     */
    public final WorkSpec toWorkSpec() {
        WorkSpec base = new WorkSpec(this.id, this.workerClassName);
        Constraints constraints = base.constraints;
        Defaults c = this.constraints;
        if (c != null) {
            constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.values()[c.networkType - 1])
                    .setRequiresCharging(c.requiresCharging).setRequiresDeviceIdle(c.requiresDeviceIdle)
                    .setRequiresBatteryNotLow(c.requiresBatteryNotLow).setRequiresStorageNotLow(c.requiresStorageNotLow).build();
        }
        return new WorkSpec(this.id, WorkInfo.State.values()[this.state.ordinal()], this.workerClassName, base.inputMergerClassName,
                this.input != null ? this.input : base.input, base.output, this.initialDelay, this.intervalDuration, this.flexDuration,
                constraints, this.runAttempts, base.backoffPolicy, base.backoffDelayDuration, this.lastEnqueueTime,
                base.minimumRetentionDuration, base.scheduleRequestedAt, base.expedited, base.outOfQuotaPolicy, base.getPeriodCount(),
                this.generation, base.getNextScheduleTimeOverride(), base.getNextScheduleTimeOverrideGeneration(), base.getStopReason());
    }
}
