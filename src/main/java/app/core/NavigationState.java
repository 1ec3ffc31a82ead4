/*
 * The entries that may handle a back gesture, in the order they were added, and the one that is
 * handling the gesture in progress. release drops that current entry.
 */
package app.core;

import java.util.ArrayList;

public final class NavigationState {
    public final ArrayList<NavigationEntry> states = new ArrayList<>();
    public NavigationEntry current;

    public final void release() {
        this.current = null;
    }
}
