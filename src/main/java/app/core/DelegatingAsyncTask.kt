/*
 * A flow that collects its source in another coroutine context: count and mode are the buffer
 * capacity and overflow mode asked for when it was made. With no context of its own the source is
 * collected where the collector runs.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

class DelegatingAsyncTask(
    @JvmField val source: ExtendedListener,
    @JvmField val context: CoroutineContext,
    @JvmField val count: Int,
    @JvmField val mode: Int,
) : AsyncTask {
    override suspend fun collect(collector: Collector) {
        if (context == EmptyCoroutineContext) {
            source.collect(collector)
        } else {
            withContext(context) { source.collect(collector) }
        }
    }
}
