/*
 * Contract for a cancellable source that exposes its state, iterates it through a StateIterator,
 * and resumes with an AwaitAllCoroutine result.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface CancellableSource {
    void cancel(CancellationException cancellationException);

    Object getState();

    StateIterator iterator();

    Object resumeWith(AwaitAllCoroutine result);
}
