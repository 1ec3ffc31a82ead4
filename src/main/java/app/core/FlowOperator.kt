/*
 * Wraps a collector in one of two modes chosen by constructor. Mode 0 drops a value equal to the
 * last one passed on, using latest as shared memory and the NULL_TYPE sentinel to mark that
 * nothing has been emitted yet. Mode 1 passes every value through and stores any thrown exception
 * in latest before rethrowing.
 */
package app.core

class FlowOperator : Collector {
    val mode: Int
    val upstream: Collector
    val latest: ClientState

    constructor(owner: DistinctUntilChangedFlow, latest: ClientState, upstream: Collector) {
        mode = 0
        this.latest = latest
        this.upstream = upstream
    }

    constructor(upstream: Collector, latest: ClientState) {
        mode = 1
        this.upstream = upstream
        this.latest = latest
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val current = latest.current
                // The first value always goes through, and later ones compare by equals. So 1, 1
                // emits once, while 1, 2, 1 emits all three.
                if (current !== AssistantUtils.NULL_TYPE) {
                    if (current != value) {
                        latest.current = value
                        upstream.emit(value)
                        return
                    }
                    return
                }
                latest.current = value
                upstream.emit(value)
            }

            else -> {
                // Records a failure from upstream before passing it on.
                try {
                    upstream.emit(value)
                } catch (e: Throwable) {
                    latest.current = e
                    throw e
                }
            }
        }
    }
}
