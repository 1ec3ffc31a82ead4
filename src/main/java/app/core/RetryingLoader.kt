/*
 * Reads a store's state, possibly again after a failure: read gives the state (a CodedValue) and
 * countStore the version count kept beside it.
 */
package app.core

interface RetryingLoader {
    suspend fun read(retrying: Boolean): CodedValue

    fun countStore(): CountStore

    interface CountStore {
        fun getCount(): Int
    }

    companion object {
        suspend fun load(loader: RetryingLoader, retrying: Boolean): CodedValue = loader.read(retrying)
    }
}
