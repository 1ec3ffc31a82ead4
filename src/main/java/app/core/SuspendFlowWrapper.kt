/*
 * collect works in one of three ways, chosen by kind. Kind 0 forwards a CoroutineFlowAdapter
 * through a DataStoreFlow wrapper, kind 1 runs a block on a collector bound to the current
 * coroutine context, and any other kind combines an array of AsyncTask flows.
 */
package app.core

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.coroutineScope

@Suppress("UNCHECKED_CAST")
class SuspendFlowWrapper : AsyncTask {
    private val kind: Int
    private val delegate: Any?

    constructor(block: suspend Collector.() -> Unit) {
        // The block constructor always selects kind 1. The two-argument form must pair kind with a
        // matching delegate type, or the cast in collect throws.
        kind = 1
        delegate = block
    }

    constructor(i: Int, delegate: Any?) {
        this.kind = i
        this.delegate = delegate
    }

    override suspend fun collect(collector: Collector) {
        when (kind) {
            0 -> {
                val source = delegate as CoroutineFlowAdapter
                source.collect(DataStoreFlow(collector))
            }
            1 -> {
                val contextCollector = ContextHolder(collector, coroutineContext)
                try {
                    val block = delegate as suspend Collector.() -> Unit
                    block(contextCollector)
                } finally {
                    // Placed in finally, so the context collector is released even when the block
                    // throws or is cancelled.
                    contextCollector.release()
                }
            }
            else -> {
                val flows = delegate as Array<AsyncTask>
                val arrayFactory = LazyFactory(5, flows)
                val transform = SessionRepoCoroutine(3, 1)
                // Runs the combining block in its own scope, which collect waits for.
                coroutineScope { AwaitAllCoroutine(flows, arrayFactory, transform, collector) }
            }
        }
    }
}
