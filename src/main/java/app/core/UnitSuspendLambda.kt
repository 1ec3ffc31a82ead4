/*
 * The flow block that emits Unit once to its collector. kind names the block's role among the
 * flow blocks; completion is the continuation it was made for, null for a new block. Unit here is
 * app.core.Unit, the result type of SuspendFlowWrapper's blocks.
 */
package app.core

import kotlin.coroutines.Continuation

class UnitSuspendLambda(
    @JvmField val kind: Int,
    @JvmField val completion: Continuation<Any?>?,
) : suspend Collector.() -> Unit {
    override suspend fun invoke(collector: Collector): Unit {
        collector.emit(Unit.instance)
        return Unit.instance
    }
}
