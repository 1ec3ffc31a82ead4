/*
 * Keeps listeners grouped by event type; each listener maps to the Executor it should be called
 * on, and adding is synchronized on the registry.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry2 implements EventSource, Marker4 {

    public final HashMap<Class, ConcurrentHashMap<ListenerCallback, Executor>> listenersByType = new HashMap<>();

    public ArrayDeque pending = new ArrayDeque<>();

    /** The executor a listener added without its own runs on: the caller's thread. */
    public final Executor clock;

    public ListenerRegistry2() {
        this.clock = ListenerType.INSTANCE;
    }

    public synchronized void addListener(Executor executor, ListenerCallback listener) {
        Class eventType = ByteOutputBase.class;
        // getClass throws NullPointerException on a null executor, before the map is changed.
        executor.getClass();

        // The map for a type is created lazily; adding the same listener again replaces its
        // executor.
        if (!this.listenersByType.containsKey(eventType)) {
            this.listenersByType.put(eventType, new ConcurrentHashMap());
        }

        ((ConcurrentHashMap)this.listenersByType.get(eventType)).put(listener, executor);
    }
}
