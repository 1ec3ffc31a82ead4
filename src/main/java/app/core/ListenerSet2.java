/*
 * Pairs one Lifecycle3 with an initially empty list and has no behavior of its own.
 */
package app.core;

import java.util.ArrayList;

public final class ListenerSet2 {
    public final Lifecycle3 listener;
    public final ArrayList listeners;

    public ListenerSet2(Lifecycle3 listener) {
        this.listener = listener;
        listeners = new ArrayList();
    }
}
