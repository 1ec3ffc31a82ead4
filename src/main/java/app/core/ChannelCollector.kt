/*
 * One queued update of a PersistentStore: the transform to run on the current value, the slot its
 * result goes to, the store state seen when it was queued, and the caller's context, in which the
 * transform runs.
 */
package app.core

import kotlin.coroutines.CoroutineContext

class ChannelCollector(
    @JvmField val transform: PairMapper,
    @JvmField val result: ResultSlot,
    @JvmField val lastState: CodedValue,
    @JvmField val callerContext: CoroutineContext,
)
