/*
 * Completes a deferred with a failure using one compare-and-set from null.
 */
package app.core;

/** Represents a deferred value that is completed by an external event. */
public final class CompletableDeferred extends AbstractFuture {

    /**
     * Only the first completion wins. If the value is already set, the CAS fails, listeners are
     * not notified again, and the method returns false.
     */
    public final boolean completeExceptionally(Throwable cause) {
        // AbstractFuture's setException is that compare-and-set from null and its completion.
        return setException(cause);
    }
}
