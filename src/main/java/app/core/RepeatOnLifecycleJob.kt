/*
 * Suspends while a lifecycle observer runs collectBlock between ON_START and ON_STOP. It returns
 * at once if the lifecycle is already destroyed. The observer and its cancellable job are kept in
 * two Callback6 holders, so the finally block can cancel the job and unregister the observer
 * however the suspension ends.
 */
package app.core

import androidx.lifecycle.Lifecycle.State as LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

class RepeatOnLifecycleJob(
    private val lifecycleOwner: Lifecycle3,
    private val scope: CoroutineScope,
    private val collectBlock: DispatchCoroutine
) {
    suspend fun run() {
        if (lifecycleOwner.getState() == LifecycleState.DESTROYED)
            return

        // Either holder may still be empty when the finally block runs, which is why the casts
        // there are nullable.
        val cancelJobRef   = Callback6()
        val observerJobRef = Callback6()

        try {
            // Nothing here resumes cont, so the wait ends only through the observer, which
            // receives it as parentCont, or through cancellation.
            suspendCancellableCoroutine<Unit> { cont ->
                // The observer is Java: lifecycleEvent ON_START, jobHolder, coroutineScope,
                // targetEvent ON_STOP, destroyAction resuming cont, the run lock, the block.
                val observer = LifecycleJobObserver(
                    LifecycleEvent.ON_START,
                    cancelJobRef,
                    scope,
                    LifecycleEvent.ON_STOP,
                    CompletionSignal(cont),
                    Logger3(),
                    collectBlock
                )

                observerJobRef.setValue(observer)
                lifecycleOwner.addObserver(observer)
            }
        } finally {
            (cancelJobRef.getValue() as Job?)?.cancel(null)
            (observerJobRef.getValue() as ItemCallback2?)
                ?.let { lifecycleOwner.removeObserver(it) }
        }
    }
}
