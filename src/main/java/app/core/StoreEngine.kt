/*
 * A data store as its first read sees it: gate serializes the read with the initializers, which
 * readWithInitializers runs against the store before reading; readData reads without them; cache
 * keeps what was read.
 */
package app.core

import kotlinx.coroutines.sync.Mutex

interface StoreEngine {
    /** Keeps the last value read. */
    interface Cache {
        fun update(value: Any?)
    }

    val cache: Cache

    fun gate(): Mutex

    suspend fun readWithInitializers(coordinator: WorkCoordinator): Any?

    suspend fun readData(hasLock: Boolean): Any?
}
