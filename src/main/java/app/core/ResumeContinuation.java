/*
 * A continuation bound to a dispatcher: resuming it stores the result and hands it to the
 * dispatcher, which runs it, and running it resumes the wrapped continuation with that result.
 * input is the thread context that the resume installs.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ResumeContinuation implements Continuation, Runnable {
    public final CoroutineDispatcher dispatcher;
    public final Continuation2 continuation;
    public Object result;
    public int state;
    public Object input;

    public ResumeContinuation(CoroutineDispatcher dispatcher, Continuation2 continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        this.result = result;
        this.state = 0;
        this.dispatcher.dispatch(getContext(), this);
    }

    @Override
    public void run() {
        this.continuation.resumeWith(this.result);
    }

    /** An exception that escaped the coroutine machinery itself. */
    public void handleFatal(Throwable exception) {
        throw new IllegalStateException("Fatal exception in coroutines machinery for " + this, exception);
    }
}
