/*
 * Turns a flow of store states into a flow of values, the way DataStoreFlow's mode 0 does: a
 * LoadResult gives its value, a Failure rethrows its exception, and any other state throws. kind
 * names the step's role among the flow steps.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Ks(
    @JvmField val kind: Int,
    @JvmField val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val values = DataStoreFlow(object : Collector {
            override suspend fun emit(value: Any?) {
                collector.emit(value)
            }
        })
        upstream.collect { state -> values.emit(state) }
    }
}
