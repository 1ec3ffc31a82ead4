/*
 * A one-shot result an update waits for: completed with the updated value, or failed with what the
 * update threw. setHandler ties it to a parent job, whose end cancels a slot not yet completed.
 */
package app.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

class ResultSlot(active: Boolean) {
    private val deferred = CompletableDeferred<Any?>()

    init {
        if (!active) deferred.cancel()
    }

    fun setHandler(parent: Job?) {
        parent?.invokeOnCompletion { cause -> if (!deferred.isCompleted) deferred.cancel(kotlinx.coroutines.CancellationException("parent ended", cause)) }
    }

    fun complete(value: Any?): Boolean = deferred.complete(value)

    fun fail(error: Throwable): Boolean = deferred.completeExceptionally(error)

    suspend fun awaitResult(): Any? = deferred.await()
}
