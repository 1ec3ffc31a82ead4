/*
 * The collector a completion action gets after its flow failed: emitting into it rethrows the
 * failure, as the flow has already ended.
 */
package app.core

class FlowCollector0(@JvmField val error: Throwable) : Collector {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
