/*
 * The critical section that stores one decorated event for its transport context in the
 * scheduler's event store.
 */
package app.core;

import java.util.concurrent.Callable;

public final class StoreEventTask implements Callable {
    public final EventScheduler scheduler;
    public final TransportContext target;
    public final EventPayload event;
    public final int kind;

    public StoreEventTask(EventScheduler scheduler, TransportContext target, EventPayload event, int kind) {
        this.scheduler = scheduler;
        this.target = target;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object call() {
        scheduler.eventStore.persist(target, event);
        return null;
    }
}
