/*
 * What a store's pending initial tasks act on: updateData transforms the value read so far and
 * writes a changed one. It works only until the load ends, when isActive is set.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CollectionSink(
    private val lock: Mutex,
    private val isActive: BooleanHolder,
    private val state: ClientState,
    private val store: DataStore,
) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? = lock.withLock {
        check(!isActive.value) { "updateData should not be called after initialization is complete." }
        val newData = transform(state.value)
        if (newData != state.value) {
            store.writeData(newData, false)
            state.value = newData
        }
        state.value
    }
}
