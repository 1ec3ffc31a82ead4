/*
 * An error reported to a StatusListener, with its cause.
 */
package app.core;

public final class ErrorState {
    public final Throwable cause;

    public ErrorState(Throwable cause) {
        this.cause = cause;
    }
}
