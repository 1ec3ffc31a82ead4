/*
 * A pending one-shot that a work scheduler fires: scheduledAt is the time it was set for (0 when
 * none), and fire runs its action.
 */
package app.core;

public final class CountdownState {
    public long scheduledAt;
    public final Runnable action;

    public CountdownState(Runnable action) {
        this.action = action;
    }

    public void fire() {
        action.run();
    }
}
