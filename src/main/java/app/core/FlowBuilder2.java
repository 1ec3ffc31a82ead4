package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class FlowBuilder2 {

    public static final ScopeHolder EMPTY_CONTEXT = new ScopeHolder();
    public static final DispatchStrategy DEFAULT_STRATEGY = DispatcherDefaults.DEFAULT;

    public static ListenableFutureAdapter launchCoroutine(CoroutineContext context, boolean lazy, PairMapper block) {
        CoroutineContext combined;
        byte mode;
        if (lazy) {
            mode = 4;
        } else {
            mode = 1;
        }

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
        ActionCallback awaitCall = new ActionCallback(1, task, Mapper3.class, "await", "await(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 11);
        Object marker = ConnectResultHolder.MARKER;
        ResumableStep step;
        if (DEFAULT_STRATEGY == DispatcherKinds.DIRECT) {
            step = (ResumableStep) (new InlineResumer(future, awaitCall));
        } else {
            step = (ResumableStep) (new DispatchingResumer(future, DEFAULT_STRATEGY, awaitCall));
        }

        ResumableStep intercepted = DelayUtil.intercept(step);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        (new ConnectResultHolder(intercepted, suspended)).resume(Unit.instance);
        return future;
    }
}
