/*
 * A one-shot result that a suspended caller waits for. await returns the result when it is already
 * set (throwing the cause of a FailureResult3), or COROUTINE_SUSPENDED, and setResult then resumes
 * the waiting continuation with the value. Only the first setResult counts. The cancellation
 * handler and segment are kept for the owner that cancels the wait.
 */
package app.core;

import kotlin.coroutines.Continuation;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SettableFuture {
    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(SettableFuture.class, Object.class, "state");
    public static final AtomicIntegerFieldUpdater countUpdater = AtomicIntegerFieldUpdater.newUpdater(SettableFuture.class, "decision");
    public static final Object UNSET = new Object();
    private static final int UNDECIDED = 0;
    private static final int SUSPENDED = 1;
    private static final int RESUMED = 2;

    public final int resumeMode;
    public Continuation delegate;
    public volatile Object state = UNSET;
    public volatile int decision;
    public Object cancellation;
    public Object segment;
    public int segmentIndex;
    public boolean cancelled;

    public SettableFuture(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    /** Readies the future for one wait. */
    public void begin() {
        countUpdater.set(this, UNDECIDED);
    }

    public void setCancellation(Object handler) {
        this.cancellation = handler;
    }

    public void onEvent(Object segment, int index) {
        this.segment = segment;
        this.segmentIndex = index;
    }

    public boolean isDone() {
        return this.state != UNSET;
    }

    public Object await() {
        if (countUpdater.compareAndSet(this, UNDECIDED, SUSPENDED)) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        Object result = this.state;
        if (result instanceof FailureResult3) {
            throw SettableFuture.<RuntimeException>sneakyThrow(((FailureResult3) result).cause);
        }
        return result;
    }

    /** Sets the result once; a caller already waiting in await is resumed with it. */
    public boolean setResult(Object value) {
        if (!resultUpdater.compareAndSet(this, UNSET, value)) {
            return false;
        }
        if (!countUpdater.compareAndSet(this, UNDECIDED, RESUMED)) {
            Continuation continuation = this.delegate;
            if (continuation != null) {
                continuation.resumeWith(value);
            }
        }
        return true;
    }

    /** Ends the wait as cancelled: the waiting caller gets the cause, or a CancellationException. */
    public boolean setCancelled(Throwable cause) {
        this.cancelled = true;
        return setResult(new FailureResult3(cause != null ? cause : new java.util.concurrent.CancellationException()));
    }

    /** Drops the continuation once the future is done with it. */
    public void handleCompletion() {
        this.delegate = null;
        this.cancellation = null;
        this.segment = null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
