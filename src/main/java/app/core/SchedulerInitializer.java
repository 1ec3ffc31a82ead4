/*
 * Makes sure every transport context with stored events has an upload scheduled: it reads the
 * contexts from the event store and hands each to the upload scheduler (first attempt, not
 * forced).
 */
package app.core;

public final class SchedulerInitializer {
    /** Schedules the upload of a transport context's events. */
    public interface Scheduler {
        void schedule(TransportContext context, int attemptNumber, boolean force);
    }

    public final Object store;
    public final Scheduler scheduler;

    public SchedulerInitializer(Object store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
