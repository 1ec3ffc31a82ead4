/*
 * The first step of a coroutine made from a suspending function, as InlineResumer, for a
 * completion that runs in a context of its own: the step runs in that context, so its dispatcher
 * resumes it.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class DispatchingResumer extends InlineResumer {
    public final CoroutineContext stepContext;

    public DispatchingResumer(Continuation completion, CoroutineContext context, Mapper block) {
        super(completion, block);
        this.stepContext = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.stepContext;
    }
}
