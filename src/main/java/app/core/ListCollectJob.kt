/*
 * Loads a store's current value, lets queued tasks act on it through a sink, then returns the
 * value's hash, the storage version and the value.
 */
package app.core

class ListCollectJob(
    private val store: DataStore,
    private val source: WorkCoordinator,
) {
    suspend fun run(): LoadResult {
        val lock = ColorResources.createLock()
        val isActive = BooleanHolder()
        val state = ClientState()
        state.value = DataStore.readData(store, true).value

        val sink = CollectionSink(lock, isActive, state, store)
        // Pending tasks run once against the sink, then are dropped
        @Suppress("UNCHECKED_CAST") val pending = source.pending as List<suspend (CollectionSink) -> Any?>?
        if (pending != null) {
            for (task in pending) {
                task(sink)
            }
        }
        source.pending = null

        lock.lock()
        try {
            // The active flag is set under the lock only after every pending task has run.
            isActive.value = true
        } finally {
            lock.unlock(null)
        }

        val value = state.value
        // A null value hashes to 0.
        val hash = value?.hashCode() ?: 0
        val version = store.storageConnection().readVersion()
        return LoadResult(hash, version, value)
    }
}
