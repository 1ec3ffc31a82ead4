/*
 * A named queue of ScheduledTask calls bound to one TaskScheduler. finish takes the scheduler's
 * lock and removes every cancelable queued call. It also flags a running cancelable call through
 * canceled, and calls queueChanged only when a queued call was actually dropped.
 */
package app.core;

import java.util.ArrayList;
import java.util.logging.Level;

public final class CallTask {
    public boolean canceled;
    public ScheduledTask currentCall;
    public final TaskScheduler dispatcher;
    public final String name;
    public final ArrayList calls;

    public CallTask(TaskScheduler dispatcher, String name) {
        this.dispatcher = dispatcher;
        this.name = name;
        this.calls = new ArrayList();
    }

    // Drops every cancelable queued call; returns whether any was removed.
    public final boolean removeCanceled() {
        ScheduledTask call = this.currentCall;
        if (call != null && call.cancelable) {
            this.canceled = true;
        }

        boolean removedCall = false;
        // Walking from the end lets remove(i) run without shifting entries not yet visited.
        for (int i = this.calls.size() - 1; -1 < i; i--) {
            if (((ScheduledTask) this.calls.get(i)).cancelable) {
                ScheduledTask task = (ScheduledTask) this.calls.get(i);
                TaskScheduler shared = TaskScheduler.SHARED;
                if (TaskScheduler.LOGGER.isLoggable(Level.FINE)) {
                    IoUtil.log(task, this, "canceled");
                }

                this.calls.remove(i);
                removedCall = true;
            }
        }

        return removedCall;
    }

    public final void finish() {
        synchronized (this.dispatcher) {
            if (this.removeCanceled()) {
                this.dispatcher.queueChanged(this);
            }
        }
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
