/*
 * A DelayedTask3 created with a scheduled time. When run, it resumes the waiting continuation
 * in place on the dispatcher in key, and its string form appends the runner to the base
 * description.
 */
package app.core;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DelayedTaskRunner extends DelayedTask3 {
    public final CoroutineDispatcher key;
    public final CancellableContinuation runner;

    public DelayedTaskRunner(CoroutineDispatcher key, long time, CancellableContinuation future) {
        super(time);
        this.key = key;
        this.runner = future;
    }

    @Override
    public final void run() {
        this.runner.resumeUndispatched(this.key, Unit.INSTANCE);
    }

    @Override
    public final String toString() {
        return super.toString() + this.runner;
    }
}
