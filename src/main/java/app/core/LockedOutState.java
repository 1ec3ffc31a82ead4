/*
 * The PIN check's answer while too many wrong PINs have locked entry out: how long the lockout
 * lasts.
 */
package app.core;

public final class LockedOutState implements AttemptsState {
    public final long duration;

    public LockedOutState(long duration) {
        this.duration = duration;
    }
}
