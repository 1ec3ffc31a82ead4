/*
 * The transport runtime that events are sent through: the scheduler that stores and uploads them,
 * and the two clocks, wall time and time since boot, that stamp each event when it is sent.
 */
package app.core;

public final class EventDispatcher {
    public final Clock eventClock;
    public final Clock uptimeClock;
    public final EventScheduler executor;

    public EventDispatcher(Clock eventClock, Clock uptimeClock, EventScheduler executor) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.executor = executor;
    }
}
