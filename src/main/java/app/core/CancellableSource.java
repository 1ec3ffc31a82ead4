/*
 * Contract for a cancellable source that exposes its state, iterates it through a StateIterator,
 * and resumes through a continuation (AwaitAllCoroutine is a suspend function, not a type).
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface CancellableSource {
    void cancel(CancellationException cancellationException);

    Object getState();

    StateIterator iterator();

    Object resumeWith(kotlin.coroutines.Continuation result);
}
