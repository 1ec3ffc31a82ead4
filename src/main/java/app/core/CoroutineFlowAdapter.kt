/*
 * The base of the flows that emit only from the coroutine that collects them: collect wraps the
 * collector in a ContextHolder bound to the collector's coroutine context, hands it to
 * collectSafely, and releases it afterwards, also when collectSafely throws.
 */
package app.core

import kotlin.coroutines.coroutineContext

abstract class CoroutineFlowAdapter : AsyncTask {
    override suspend fun collect(collector: Collector) {
        val safeCollector = ContextHolder(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            safeCollector.release()
        }
    }

    abstract suspend fun collectSafely(collector: Collector)
}
