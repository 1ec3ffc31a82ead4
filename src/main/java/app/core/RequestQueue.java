/*
 * The scheduled token refresh of a SessionTracker: scheduleAfter queues one run of execute on the
 * executor once the delay is over (a negative delay runs it at once), replacing a run already
 * queued, and cancel drops the queued run; enqueue runs other work on the same executor. This
 * build has no attestation provider (see AppCheckCoroutine), so a refresh has no token to fetch:
 * execute only notes when it ran in lastRunMs (-1 before any run).
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class RequestQueue extends ScheduledAction {
    public final SessionConfig config;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public ScheduledFuture pending;
    public volatile long lastRunMs = -1;

    public RequestQueue(SessionConfig config, Executor executor, ScheduledExecutorService scheduler) {
        this.config = config;
        this.executor = executor;
        this.scheduler = scheduler;
    }

    @Override
    public synchronized void scheduleAfter(long delayMs) {
        cancel();
        this.pending = scheduler.schedule(() -> executor.execute(this::execute), Math.max(0L, delayMs), TimeUnit.MILLISECONDS);
    }

    @Override
    public synchronized void cancel() {
        if (pending != null && !pending.isDone()) {
            pending.cancel(false);
        }
        pending = null;
    }

    @Override
    public void enqueue(Runnable work) {
        executor.execute(work);
    }

    @Override
    public void execute() {
        lastRunMs = System.currentTimeMillis();
    }
}
