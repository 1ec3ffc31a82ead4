/*
 * Stops collecting a flow early: thrown by the collector that owns it, caught by the code that
 * started the collection, which compares owner with its own collector. As a cancellation it
 * carries no stack trace.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class CoroutineAbort extends CancellationException {
    public final transient Object owner;

    public CoroutineAbort(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
