/*
 * A failure carrying the exception that caused it and the FailureInfo that describes it.
 */
package app.core;

public class BaseFailure extends Exception {
    public final FailureInfo info;

    public BaseFailure(Throwable cause, FailureInfo info) {
        super(cause);
        this.info = info;
    }
}
