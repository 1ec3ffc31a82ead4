/*
 * A suspended caller that can be resumed once: it wraps the caller's Continuation, resumes it with
 * a value directly or through tryResumeValue and completeResume, and remembers the queue cell it
 * waits in. Cancelling it clears that cell and runs the onCancellation handler given on a claim.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ContinuationHandle implements ResumableContinuation, SegmentWaiter {
    public static final PlayCoreLogger RESUME_TOKEN = new PlayCoreLogger(6, "RESUME_TOKEN", false);

    public final Continuation delegate;
    public final CoroutineContext context;
    public QueueSegment segment;
    public int index = -1;
    public boolean resumed;
    public boolean cancelled;
    public Object pendingValue;
    public TripleInvoker onCancellation;

    public ContinuationHandle(Continuation delegate) {
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    @Override
    public void resumeWithValue(Object value) {
        synchronized (this) {
            if (this.resumed || this.cancelled) {
                return;
            }
            this.resumed = true;
        }
        this.delegate.resumeWith(value);
    }

    @Override
    public PlayCoreLogger tryResumeValue(Object value, TripleInvoker onCancellation) {
        synchronized (this) {
            if (this.resumed || this.cancelled) {
                return null;
            }
            this.resumed = true;
            this.pendingValue = value;
            this.onCancellation = onCancellation;
        }
        return RESUME_TOKEN;
    }

    @Override
    public void completeResume(Object token) {
        Object value = this.pendingValue;
        this.pendingValue = null;
        this.delegate.resumeWith(value);
    }

    @Override
    public void invokeOnSegment(QueueSegment segment, int index) {
        this.segment = segment;
        this.index = index;
    }

    @Override
    public CoroutineContext getExecutionContext() {
        return this.context;
    }

    /** Cancels the waiter unless it was already resumed; answers whether it was cancelled. */
    public boolean cancel(Throwable cause) {
        TripleInvoker handler;
        synchronized (this) {
            if (this.resumed || this.cancelled) {
                return false;
            }
            this.cancelled = true;
            handler = this.onCancellation;
        }
        if (this.segment != null) {
            this.segment.onCancellation(this.index);
        }
        if (handler != null) {
            handler.invokeTriple(cause, null, this.context);
        }
        this.delegate.resumeWith(kotlin.ResultKt.createFailure(cause));
        return true;
    }
}
