/*
 * The lifecycle registry of an owner: its current state and its observers, each brought step by
 * step, event by event, to the state that a handled event leads to. Observers are told in the
 * order they were added; one added late first catches up from INITIALIZED.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class Lifecycle3 {
    public final Object owner;
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;
    /**
     * Maps each observer to the state it has been brought to so far; LinkedHashMap keeps insertion
     * order, which is the order observers are told in.
     */
    public final LinkedHashMap<ItemCallback2, Lifecycle.State> observers = new LinkedHashMap<>();

    public Lifecycle3(Object owner) {
        this.owner = owner;
    }

    public final Lifecycle.State getState() {
        return this.state;
    }

    public final void addObserver(ItemCallback2 observer) {
        // Adding an observer twice does nothing; a new one starts at INITIALIZED, or DESTROYED
        // once the owner is destroyed, and sync replays the events up to the current state, e.g.
        // ON_CREATE then ON_START when the registry is STARTED.
        if (this.observers.containsKey(observer)) {
            return;
        }
        this.observers.put(observer, this.state == Lifecycle.State.DESTROYED ? Lifecycle.State.DESTROYED : Lifecycle.State.INITIALIZED);
        sync(observer);
    }

    public final void removeObserver(ItemCallback2 observer) {
        this.observers.remove(observer);
    }

    public final void handleEvent(LifecycleEvent event) {
        this.state = stateAfter(event);
        // Iterates over a copy, so an observer that adds or removes observers while handling an
        // event does not disturb the loop; one removed mid-pass is skipped by sync's containsKey
        // check.
        for (ItemCallback2 observer : new ArrayList<>(this.observers.keySet())) {
            sync(observer);
        }
    }

    private void sync(ItemCallback2 observer) {
        LifecycleOwner owner = this.owner instanceof LifecycleOwner ? (LifecycleOwner) this.owner : null;
        // One step per pass: the new state is stored before dispatch, and the loop ends once the
        // observer's state matches the registry's or the observer was removed during a dispatch.
        while (this.observers.containsKey(observer)) {
            Lifecycle.State current = this.observers.get(observer);
            LifecycleEvent event;
            if (current.compareTo(this.state) < 0) {
                // Going up, DESTROYED has no event and gives null, so a destroyed observer never
                // comes back up.
                event = current == Lifecycle.State.INITIALIZED ? LifecycleEvent.ON_CREATE
                        : current == Lifecycle.State.CREATED ? LifecycleEvent.ON_START
                        : current == Lifecycle.State.STARTED ? LifecycleEvent.ON_RESUME : null;
            } else if (current.compareTo(this.state) > 0) {
                // Going down, INITIALIZED gives null, so an observer that never got ON_CREATE gets
                // no ON_DESTROY either.
                event = current == Lifecycle.State.RESUMED ? LifecycleEvent.ON_PAUSE
                        : current == Lifecycle.State.STARTED ? LifecycleEvent.ON_STOP
                        : current == Lifecycle.State.CREATED ? LifecycleEvent.ON_DESTROY : null;
            } else {
                event = null;
            }
            if (event == null) {
                return;
            }
            this.observers.put(observer, stateAfter(event));
            observer.dispatch(owner, event);
        }
    }

    /**
     * ON_STOP lands in CREATED and ON_PAUSE in STARTED, one step below the state the matching
     * upward event reached; ON_ANY has no state and throws.
     */
    public static Lifecycle.State stateAfter(LifecycleEvent event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return Lifecycle.State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return Lifecycle.State.STARTED;
            case ON_RESUME:
                return Lifecycle.State.RESUMED;
            case ON_DESTROY:
                return Lifecycle.State.DESTROYED;
            default:
                throw new IllegalArgumentException(event + " has no value");
        }
    }
}
