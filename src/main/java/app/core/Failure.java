/*
 * A DataStore read state for a failed read: the version count at the time of the failure and
 * the error, which a reader rethrows.
 */
package app.core;

public final class Failure extends CodedValue {
    public final Throwable exception;

    public Failure(int version, Throwable exception) {
        super(version);
        this.exception = exception;
    }
}
