/*
 * One entry of a NavigationState: whether it is active, its state (2 marks an entry whose payload
 * is a fragment manager that takes part in back transitions) and that payload.
 */
package app.core;

public final class NavigationEntry {
    public boolean active;
    public final int state;
    public final Object payload;

    public NavigationEntry(int state, Object payload, boolean active) {
        this.state = state;
        this.payload = payload;
        this.active = active;
    }
}
