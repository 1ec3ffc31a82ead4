/*
 * Wraps a ContinuationHandle and forwards resume, segment and context calls to it unchanged,
 * adding owner bookkeeping only when resuming with a value.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class OwnerDelegate implements ResumableContinuation, SegmentWaiter {
    public final Logger3 owner;
    public final ContinuationHandle delegate;

    public OwnerDelegate(Logger3 owner, ContinuationHandle delegate) {
        this.owner = owner;

        this.delegate = delegate;
    }

    @Override
    public final void resumeWithValue(Object result) {
        this.delegate.resumeWithValue(result);
    }

    @Override
    public final PlayCoreLogger tryResumeValue(Object value, TripleInvoker onCancellation) {
        Unit unit = (Unit) value;

        Logger3 currentOwner = this.owner;

        ContinuationCallback callback = new ContinuationCallback(currentOwner, this);

        // The caller's onCancellation is replaced by a ContinuationCallback bound to the owner and
        // this wrapper; value must be a Unit or the cast throws ClassCastException.
        PlayCoreLogger token = this.delegate.tryResumeValue(unit, callback);

        // Only when the delegate returns a non-null token is the owner's field reset to null
        // through ownerUpdater; a null token leaves it as it was.
        if (token != null) {
            Logger3.ownerUpdater.set(currentOwner, null);
        }

        return token;
    }

    @Override
    public final void completeResume(Object token) {
        this.delegate.completeResume(token);
    }

    @Override
    public final void invokeOnSegment(QueueSegment segment, int index) {
        this.delegate.invokeOnSegment(segment, index);
    }

    @Override
    public final CoroutineContext getExecutionContext() {
        return this.delegate.context;
    }
}
