/*
 * Schedules transport events: the backends by name, the executor the work runs on, the work
 * scheduler that uploads stored events, the event store and the guard that its critical sections
 * run under. SwitchRunnable (kind 1) stores each event under the guard.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventScheduler {
    public static final Logger logger = Logger.getLogger("TransportRuntime");
    public final Executor executor;
    public final Map<String, TransportBackend> backends;
    public final Runnable workScheduler;
    public final SQLiteEventStore eventStore;
    public final SynchronizationGuard guard;

    public EventScheduler(Executor executor, Map<String, TransportBackend> backends, Runnable workScheduler, SQLiteEventStore eventStore, SynchronizationGuard guard) {
        this.executor = executor;
        this.backends = backends;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
