/*
 * Holds the resume state of a SuspendableCall. On each resume, invokeSuspend stores the incoming
 * result, sets the sign bit of state, and calls the same coroutine again with this continuation.
 */
package app.core;

public final class SuspendingContinuation extends Continuation2 {
    public Object result;
    public int state;
    public ScopedStreamCopier context;
    public SuspendableCall delegate;
    public final SuspendableCall coroutine;
    public boolean started;
    @Override public final Object invokeSuspend(Object result) { this.result = result; this.state |= Integer.MIN_VALUE; return coroutine.call(null, this); }
    public SuspendingContinuation(SuspendableCall coroutine, kotlin.coroutines.Continuation completion) { super(completion); this.coroutine = coroutine; }
}
