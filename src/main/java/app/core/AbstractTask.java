/*
 * A task that runs in a coroutine context and is told its final state through complete; a
 * ThreadUnparker wakes the thread that waits for it.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public abstract class AbstractTask {
    public final CoroutineContext context;
    public final boolean active;

    public AbstractTask(CoroutineContext context, boolean active) {
        this.context = context;
        this.active = active;
    }

    public abstract void complete(Object state);
}
