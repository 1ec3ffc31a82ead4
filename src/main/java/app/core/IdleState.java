/*
 * The account connection at rest: no sign-in is running, as after a cancel or a completed
 * sign-in.
 */
package app.core;

public final class IdleState implements EventBusHolder {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final String toString() {
        return "Idle";
    }
}
