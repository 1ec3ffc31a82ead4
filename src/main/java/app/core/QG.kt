/*
 * Collects a flow and then runs an action once collection has ended, normally, by error or by
 * cancellation, with the cause or null (kotlinx's onCompletion).
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion

class QG(
    @JvmField val upstream: Flow<Any?>,
    @JvmField val action: suspend (FlowCollector<Any?>, Throwable?) -> kotlin.Unit,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.onCompletion(action).collect(collector)
    }
}
