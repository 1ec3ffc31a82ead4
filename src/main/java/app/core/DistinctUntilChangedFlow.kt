/*
 * A flow that passes on each value of its upstream unless it equals the value passed on just
 * before; the first value always goes through.
 */
package app.core

class DistinctUntilChangedFlow(private val upstream: AsyncTask) : AsyncTask {
    override suspend fun collect(collector: Collector) {
        val latest = ClientState()
        latest.current = AssistantUtils.NULL_TYPE
        upstream.collect(FlowOperator(this, latest, collector))
    }
}
