/*
 * Relays events to its owner (MultiTaskRunnable's kind 9): the owner dispatches each event with
 * the kind the relay gives it.
 */
package app.core;

public final class EventRelay {
    public final Owner owner;

    public EventRelay(Owner owner) {
        this.owner = owner;
    }

    /** What the relayed events are dispatched to. */
    public interface Owner {
        void dispatchEvent(Event event, int kind);
    }
}
