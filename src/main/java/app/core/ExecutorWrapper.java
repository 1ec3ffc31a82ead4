/*
 * An executor that hands its tasks to the executor it wraps (kind 1 wraps a service of one
 * background thread, so the tasks run one after another).
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorWrapper implements Executor {
    public final int kind;
    public final Executor delegate;

    public ExecutorWrapper(int kind, Executor delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable task) {
        this.delegate.execute(task);
    }
}
