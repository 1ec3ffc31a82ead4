/*
 * The store's last state once it is closed: later reads fail with the exception it closed with.
 */
package app.core;

public final class InvalidState extends CodedValue {
    public final Throwable finalException;

    public InvalidState(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
