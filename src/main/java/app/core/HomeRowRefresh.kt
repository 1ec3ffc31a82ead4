/*
 * Runs as a coroutine state machine: label holds the resume point, and result carries the
 * CoroutineScope across suspensions. After a 500 ms delay it either updates the fragment's rows at
 * once, when no dispatch is needed and the lifecycle is at least RESUMED, or passes a
 * NetworkStateTask to repeatOnLifecycle and suspends. create makes a fresh instance per invocation
 * with the scope as result, and apply runs it from the start.
 */
package app.core

import androidx.lifecycle.Lifecycle.State as LifecycleState
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class HomeRowRefresh(
    val viewModel: HomeFragment,
    val networkStatus: NetworkInfo2,
    completion: Continuation<Any?>,
) : IndexedRecord(2, completion), PairMapper {
    var result: Any? = null
    var label: Int = 0

    override fun create(
        value: Any?,
        completion: Continuation<Any?>,
    ): Continuation<Any?> {
        val continuation = HomeRowRefresh(viewModel, networkStatus, completion)
        continuation.result = value
        return continuation
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(
        first: Any?,
        second: Any?,
    ): Any? = (create(first as CoroutineScope2, second as Continuation<Any?>) as HomeRowRefresh).invokeSuspend(Unit)

    override fun invokeSuspend(value: Any?): Any? {
        val scope: CoroutineScope2
        // Label 0 is the first entry, 1 resumes after the delay, and 2 resumes after
        // repeatOnLifecycle, where only a failure is checked.
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(value)
                scope = result as CoroutineScope2
                result = scope
                label = 1
                if (DelayUtil.delay(500L, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                scope = result as CoroutineScope2
                ResultChecks.throwOnFailure(value)
            }
            2 -> {
                ResultChecks.throwOnFailure(value)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val owner = viewModel
        val lifecycle = owner.lifecycle
        val dispatcher = Dispatchers.Main.immediate
        val needsDispatch = dispatcher.isDispatchNeeded(context!!)
        val minState = LifecycleState.RESUMED
        // The inline path is taken only when the immediate dispatcher needs no dispatch. A
        // lifecycle below RESUMED but not DESTROYED falls through to repeatOnLifecycle.
        if (!needsDispatch) {
            val currentState = lifecycle.currentState
            if (currentState == LifecycleState.DESTROYED) {
                throw DestroyedLifecycleException(null)
            }
            if (currentState.compareTo(minState) >= 0) {
                val state = networkStatus.state
                // With a usable network the selected row item is removed. The other two states
                // update the network row instead, with any exception swallowed.
                if (state != ConnectionState3.NO_NETWORK_CONNECTION && state != ConnectionState3.CONNECTED_WIFI_NO_INTERNET) {
                    val job = owner.rowsAdapter
                    if (job != null) {
                        owner.removeAppsRow(job)
                    }
                    // Reading the lateinit property fails fast when the row view model is not set up yet.
                    owner.homeRowViewModel
                    return Unit
                }
                try {
                    val job = owner.rowsAdapter
                    if (job != null) {
                        val context = owner.context
                        val canRead =
                            context != null &&
                                PlayerUtils.hasPermission(
                                    context,
                                    "android.permission.ACCESS_NETWORK_STATE",
                                )
                        owner.insertAppsRow(job, networkStatus.toRowState(canRead))
                    }
                } catch (ignored: Throwable) {
                }
                return Unit
            }
        }
        val stateTask = NetworkStateTask(networkStatus, scope, owner)
        // Clears result and sets label 2 before suspending, so a resume goes straight to the
        // failure check.
        result = null
        label = 2
        if (Singletons.repeatOnLifecycle(lifecycle, minState, needsDispatch, dispatcher, stateTask, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
