/*
 * The test that keeps a store's state flow going: every state passes but InvalidState, the final
 * state of a closed store, where the flow stops. kind names the block's role among the flow
 * blocks; completion is the continuation it was made for, null for a new block.
 */
package app.core

import kotlin.coroutines.Continuation

class Fs(
    @JvmField val kind: Int,
    @JvmField val completion: Continuation<Any?>?,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = state !is InvalidState
}
