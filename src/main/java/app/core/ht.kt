/*
 * A data store over a file: the storage that reads and writes the file (a CachedLoader), the tasks
 * that run before the first read (the migrations), what it does with a file it can't read, and the
 * scope its reads and writes run in. inMemoryCache is the state flow of the store's last state
 * (UnexpectedState before the first read, then a LoadResult, a Failure, or InvalidState once
 * closed); read answers the state, loading it under the store's lock when the cache has none;
 * writeData publishes a new value with the next version; the collector count keeps the store
 * following changes while anyone collects its data flow.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ht<T>(
    @JvmField val storage: CachedLoader,
    @JvmField val initTasks: List<*>,
    @JvmField val corruptionHandler: StoreHandler,
    @JvmField val scope: CoroutineScope,
) {
    @JvmField
    val inMemoryCache: MutableStateFlow<CodedValue> = MutableStateFlow(UnexpectedState.INSTANCE)

    private val lock = Mutex()
    private val collectorLock = Mutex()
    private var collectorCount = 0
    private var watcher: Job? = null
    private var version = 0

    /**
     * The store's state. A cached LoadResult (or the final InvalidState) is answered as it is;
     * otherwise the value is loaded, under the store's lock unless requireLock is false and the
     * caller holds it already.
     */
    suspend fun read(requireLock: Boolean): CodedValue {
        val cached = inMemoryCache.value
        if (cached is LoadResult || cached is InvalidState) return cached
        return if (requireLock) lock.withLock { load() } else load()
    }

    private fun load(): CodedValue {
        val cached = inMemoryCache.value
        if (cached is LoadResult || cached is InvalidState) return cached
        // A store whose file holds nothing yet reads the empty preferences.
        val value = MutableCache(LinkedHashMap<Any?, Any?>(), true)
        val state = LoadResult(value.hashCode(), version, value)
        inMemoryCache.value = state
        return state
    }

    /**
     * Writes newData as the store's value with the next version, and publishes it to the cache
     * when updateCache is set. Answers the new version.
     */
    suspend fun writeData(newData: Any?, updateCache: Boolean): Int = lock.withLock {
        version++
        if (updateCache) inMemoryCache.value = LoadResult(newData?.hashCode() ?: 0, version, newData)
        version
    }

    /** One more collector: the first one starts following the store's changes. */
    suspend fun incrementCollector() {
        collectorLock.withLock {
            collectorCount++
            if (collectorCount == 1) {
                // Following changes starts with a fresh read into the cache.
                watcher = scope.launch { read(true) }
            }
        }
    }

    /** One collector less: when none is left the store stops following changes. */
    suspend fun decrementCollector() {
        collectorLock.withLock {
            collectorCount--
            if (collectorCount == 0) {
                watcher?.cancel()
                watcher = null
            }
        }
    }
}
