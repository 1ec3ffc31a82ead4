/*
 * Runs a block once a lifecycle has reached a state, for the coroutine state machines that wait
 * on it: repeatOnLifecycle hands the block to the lifecycle library's suspending wait, which runs
 * it at once or suspends until the state is reached, and fails once the lifecycle is destroyed.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.WithLifecycleStateKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class Singletons {
    public static Object repeatOnLifecycle(Lifecycle lifecycle, Lifecycle.State state, boolean dispatchNeeded,
            CoroutineDispatcher dispatcher, Function0 block, Continuation continuation) {
        return WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, state, dispatchNeeded, dispatcher,
                block, continuation);
    }
}
