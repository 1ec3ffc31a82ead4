/*
 * Hears the success of several tasks that feed one completion source: the first success sets the
 * source's result and raises the shared flag, so later ones change nothing. canceller is the
 * token source whose token the completion source follows.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CompletionHandler implements ResponseParser2 {
    public final TaskSource2 completionSource;
    public final AtomicBoolean done;
    public final Object canceller;
    public final int kind;

    public CompletionHandler(TaskSource2 completionSource, AtomicBoolean done, Object canceller, int kind) {
        this.completionSource = completionSource;
        this.done = done;
        this.canceller = canceller;
        this.kind = kind;
    }

    @Override
    public Object then(PendingTask task) {
        if (this.done.compareAndSet(false, true)) {
            this.completionSource.trySetResult(task.getResult());
        }
        return null;
    }
}
