/*
 * The handle of a task scheduled on an executor: disposing it cancels the scheduled future if it
 * has not started yet.
 */
package app.core;

import java.util.concurrent.Future;

public final class FutureHandle implements DisposableHandle {
    public final Future future;

    public FutureHandle(Future future) {
        this.future = future;
    }

    @Override
    public void dispose() {
        this.future.cancel(false);
    }

    @Override
    public String toString() {
        return "DisposableFutureHandle[" + this.future + "]";
    }
}
