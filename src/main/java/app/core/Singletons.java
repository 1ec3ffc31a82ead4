/*
 * Runs a block once a lifecycle has reached a state, for the coroutine state machines that wait
 * on it: repeatOnLifecycle hands the block to the lifecycle library's suspending wait, which runs
 * it at once or suspends until the state is reached, and fails once the lifecycle is destroyed.
 * createMutableList and snapshotOf build a list in place and then freeze it.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.WithLifecycleStateKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class Singletons {
    public static Object repeatOnLifecycle(Lifecycle lifecycle, Lifecycle.State state, boolean dispatchNeeded,
            CoroutineDispatcher dispatcher, Function0 block, Continuation continuation) {
        return WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, state, dispatchNeeded, dispatcher,
                block, continuation);
    }

    /** A new list to build a result in; snapshotOf freezes it, as Kotlin's buildList does. */
    public static List createMutableList() {
        return CollectionsKt.createListBuilder();
    }

    /** The built list, read-only from now on. */
    public static List snapshotOf(List builder) {
        return CollectionsKt.build(builder);
    }
}
