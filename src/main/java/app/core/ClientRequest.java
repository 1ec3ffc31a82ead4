/*
 * The foreground work dispatcher's tracking books: the work manager whose registry it reads, the
 * constraints tracker, the task executor, and under lock the specs of the foreground work whose
 * constraints it tracks and the tracking job of each, both by the key SpecKeys.keyOf gives. When a
 * tracked spec's constraints are no longer met, its foreground work is stopped for that reason.
 */
package app.core;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.HashMap;

import kotlinx.coroutines.Job;

public final class ClientRequest implements ResultHandler3 {
    public final Step2 owner;
    public final ItemCollection2 tracker;
    public final TaskExecutor executors;
    public final Object lock = new Object();
    public final HashMap<Object, WorkSpec2> specs = new HashMap<>();
    public final HashMap<Object, Job> jobs = new HashMap<>();

    public ClientRequest(Step2 owner, ItemCollection2 tracker, TaskExecutor executors) {
        this.owner = owner;
        this.tracker = tracker;
        this.executors = executors;
    }

    @Override
    public final void dispatch(WorkSpec2 workSpec, Slot slot) {
        if (slot instanceof ConstraintsNotMetReason) {
            int reason = ((ConstraintsNotMetReason) slot).reason;
            this.executors.executeOnTaskThread(
                    new StopWorkRunnable(this.owner.registry, new WorkSpec(workSpec.id), true, reason));
        }
    }
}
