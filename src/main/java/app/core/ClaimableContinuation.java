/*
 * A continuation that parks the cancellable future it resumes through, so that the next suspension
 * can claim and reuse it instead of making a new one. reusableState holds the parked SettableFuture,
 * the claimed marker while it is in use, a pending Throwable, or null when empty; stateUpdater
 * changes it atomically.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;

public abstract class ClaimableContinuation implements Continuation {
    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ClaimableContinuation.class, Object.class, "reusableState");

    public volatile Object reusableState;
}
