/*
 * The read that a store's data flow starts with: run in the store's scope, it answers the store's
 * state as it stands, read without taking the store's lock. store is the store read; completion is
 * the continuation the block was made for, null for a new block.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class Zs(
    @JvmField val store: ht<*>,
    @JvmField val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> CodedValue {
    override suspend fun invoke(scope: CoroutineScope): CodedValue = store.read(false)
}
