/*
 * Runs a completion action after delegate collection ends; the two paths differ in the receiver
 * the action gets, and the failure path always rethrows the original exception.
 */
package app.core

import kotlin.coroutines.coroutineContext

/**
 * Przepływ pośredni: zbiera [delegate] do podanego kolektora, a po zakończeniu wywołuje
 * [transform] z `null` albo, przy błędzie, z wyjątkiem, który następnie jest rzucany dalej.
 */
class FlowTransformWrapper<T>(
    private val delegate: AsyncTask,
    private val transform: suspend Collector.(Throwable?) -> Unit
) : AsyncTask {
    override suspend fun collect(collector: Collector) {
        try {
            delegate.collect(collector)
        } catch (e: Throwable) {
            ColorResources.runCompletionAction(FlowCollector0(e), transform, e)
            throw e
        }
        // Normalne zakończenie: akcja dostaje kolektor powiązany z bieżącym kontekstem.
        val ctx = ContextHolder(collector, coroutineContext)
        try {
            transform(ctx, null)
        } finally {
            // Released in finally, so it happens even when transform throws.
            ctx.release()
        }
    }
}
