/*
 * Tells a waiting coroutine that the lifecycle it waited on has ended: set resumes the
 * continuation with the value, once; later calls do nothing.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class CompletionSignal {
    public final Continuation continuation;
    private boolean done;

    public CompletionSignal(Continuation continuation) {
        this.continuation = continuation;
    }

    public final void set(Object value) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        continuation.resumeWith(value);
    }
}
