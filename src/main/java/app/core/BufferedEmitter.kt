/*
 * Wraps each emitted value with the buffer size and hands it to the channel, then yields the
 * calling coroutine. The yield has three outcomes. It redispatches through the task's dispatcher
 * when one is needed. It suspends when the dispatcher takes the task. Otherwise it runs the task
 * and drains the current task loop in place, then returns without suspending.
 */
package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.core.He
import app.core.NR

class BufferedEmitter(private val channel: He, private val bufferSize: Int) : Collector {
    override suspend fun emit(value: Any?) {
        channel.ll(NR(bufferSize, value))
        // Yield after each send so the other sources get a chance to emit
        suspendCoroutineUninterceptedOrReturn<Unit> sc@{ continuation ->
            val context = continuation.context
            JobChecks.checkActive(context)
            // Without a ResumableTask there is nothing to reschedule, so emit returns at once
            // without suspending.
            val task = continuation.intercepted() as? ResumableTask ?: return@sc Unit
            val dispatcher = task.dispatcher
            if (AppHelpers2.needsDispatch(dispatcher, context)) {
                // State and mode are set before the task is handed over, so it carries them when
                // resumed.
                task.state = Unit
                task.mode = 1
                dispatcher.oll(context, task)
                return@sc COROUTINE_SUSPENDED
            }
            val marker = YieldMarker(YieldMarker.KEY)
            val yieldContext = context + marker
            task.state = Unit
            task.mode = 1
            dispatcher.oll(yieldContext, task)
            // The marker's unconfined flag picks the path: when it is not set, the dispatcher has
            // taken the task, so the coroutine suspends.
            if (!marker.unconfined) return@sc COROUTINE_SUSPENDED
            val loop = TaskLoops.current()
            val queue = loop.queue
            // A missing or empty queue means nothing else is waiting, so the coroutine continues
            // without suspending.
            if (queue?.isEmpty() ?: true) return@sc Unit
            if (loop.useCount >= 4294967296L) {
                task.state = Unit
                task.mode = 1
                loop.enqueue(task)
                return@sc COROUTINE_SUSPENDED
            }
            // Acquire and release are paired through finally, so the loop is released even when
            // the task throws.
            loop.acquire(true)
            try {
                task.run()
                while (loop.processNext()) {
                }
            } catch (e: Throwable) {
                task.handleFailure(e)
            } finally {
                loop.release(true)
            }
            Unit
        }
    }
}
