/*
 * The state of a coroutine that ended with an exception: the cause, and whether a handler has
 * already dealt with it.
 */
package app.core;

public class FailedCompletion {
    public final Throwable cause;
    public final boolean handled;

    public FailedCompletion(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + this.cause + "]";
    }
}
