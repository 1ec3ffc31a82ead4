/*
 * Starts a coroutine-backed task in a context merged with a shared empty scope and returns it
 * wrapped in a ListenableFutureAdapter. A lazy start builds a ThrowingTask in start mode 2, and an
 * eager start builds an AsyncTask2 in mode 1. A continuation that calls the task's await is then
 * built for the future, intercepted and resumed once with Unit. The default dispatcher decides
 * whether that continuation resumes inline or through dispatch.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.SafeContinuation;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class FlowBuilder2 {

    public static final ScopeHolder EMPTY_CONTEXT = new ScopeHolder();
    public static final CoroutineContext DEFAULT_STRATEGY = Dispatchers.getUnconfined();

    public static ListenableFutureAdapter launchCoroutine(CoroutineContext context, boolean lazy, PairMapper block) {
        CoroutineContext combined;
        byte mode;
        // The same byte selects both the task class and the start mode passed to start.
        if (lazy) {
            mode = 2;
        } else {
            mode = 1;
        }

        // Merges the caller's context into the shared empty scope holder.
        combined = AppHelpers.resolveValue(EMPTY_CONTEXT, context);
        byte startMode = mode;
        AsyncTask2 task;
        if (startMode == 2) {
            task = new ThrowingTask(combined, block);
        } else {
            task = new AsyncTask2(combined, true);
        }

        task.start(startMode, task, block);
        ListenableFutureAdapter future = new ListenableFutureAdapter(task);
        // Function reference to the task's await method; the remaining arguments are metadata
        // describing that reference.
        ActionCallback awaitCall = new ActionCallback(1, task, Mapper3.class, "await", "await(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 11);
        Object marker = CoroutineSingletons.UNDECIDED;
        Continuation step;
        // Dispatchers.getUnconfined() returns a dispatcher, not EmptyCoroutineContext, so with
        // DEFAULT_STRATEGY as initialized the dispatching resumer is chosen.
        if (DEFAULT_STRATEGY == EmptyCoroutineContext.INSTANCE) {
            step = (Continuation) (new InlineResumer(future, awaitCall));
        } else {
            step = (Continuation) (new DispatchingResumer(future, DEFAULT_STRATEGY, awaitCall));
        }

        Continuation intercepted = DelayUtil.intercept(step);
        // Because the initial state is COROUTINE_SUSPENDED, resumeWith forwards Unit straight to
        // the intercepted continuation instead of storing it as a result.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        (new SafeContinuation(intercepted, suspended)).resumeWith(Unit.instance);
        return future;
    }
}
