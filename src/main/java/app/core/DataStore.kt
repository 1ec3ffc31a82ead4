/*
 * A store of one value kept in storage: reader loads the stored value, writer stores a new one and
 * each write raises the storage's version count. The state holder keeps the last read state:
 * UnexpectedState before the first read, LoadResult after one, Failure when a read threw.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataStore(
    private val reader: suspend () -> Any?,
    private val writer: suspend (Any?) -> kotlin.Unit,
) {
    /** The storage's version count, raised by each write. */
    class Connection {
        private val version = AtomicInteger(0)

        fun readVersion(): Int = version.get()

        fun count(): Int = version.get()

        fun incrementAndGetVersion(): Int = version.incrementAndGet()
    }

    /** The last read state of the store. */
    class StateHolder {
        @Volatile
        private var current: CodedValue = UnexpectedState.INSTANCE

        fun getState(): CodedValue = current

        /** Keeps newState unless the store is closed or holds a read of the same or a later version. */
        @Synchronized
        fun update(newState: CodedValue) {
            val held = current
            if (held is InvalidState) return
            if (held is LoadResult && newState.code <= held.code) return
            current = newState
        }
    }

    private val connection = Connection()
    private val gate = Mutex()

    @JvmField
    val stateHolder = StateHolder()

    fun storageConnection(): Connection = connection

    fun concurrencyGate(): Connection = connection

    /** Reads the stored value with the version it belongs to; errors are thrown. */
    suspend fun readWithFlag(hasLock: Boolean): LoadResult {
        val version = connection.readVersion()
        val value = reader()
        return LoadResult(value?.hashCode() ?: 0, version, value)
    }

    /** Makes sure a first read was made: a failed read is kept as the state and thrown. */
    suspend fun fetch() {
        if (stateHolder.getState() is LoadResult) return
        val version = connection.readVersion()
        try {
            stateHolder.update(readWithFlag(false))
        } catch (e: Throwable) {
            stateHolder.update(Failure(version, e))
            throw e
        }
    }

    /** Reads again, under the gate when requireLock is set, keeps the new state and returns it. */
    suspend fun read(requireLock: Boolean): CodedValue {
        val state = if (requireLock) gate.withLock { tryCatchSuspend(this).first as CodedValue } else try {
            readWithFlag(false)
        } catch (e: Throwable) {
            Failure(connection.readVersion(), e)
        }
        stateHolder.update(state)
        return state
    }

    /** Stores newData and returns the new version; the state follows when updateCache is set. */
    suspend fun writeData(newData: Any?, updateCache: Boolean): Int {
        writer(newData)
        val version = connection.incrementAndGetVersion()
        if (updateCache) stateHolder.update(LoadResult(newData?.hashCode() ?: 0, version, newData))
        return version
    }

    companion object {
        @JvmStatic
        suspend fun readData(store: DataStore, hasLock: Boolean): LoadResult = store.readWithFlag(hasLock)

        /**
         * Reads the store's state for a Java caller: the held state when a read succeeded, else a
         * fresh read. A call that suspends comes back here through its ResumableCall.
         */
        @JvmStatic
        fun process(owner: DataStore, completion: Continuation<Any?>): Any? {
            if (completion is ResumableCall && completion.state and Int.MIN_VALUE != 0) {
                completion.state = completion.state and Int.MAX_VALUE
                ResultChecks.throwOnFailure(completion.result)
                return completion.result
            }
            val call = ResumableCall(owner, completion)
            call.caller = owner
            call.state = 1
            return (suspend { RetryCallJob(owner).run() }).startCoroutineUninterceptedOrReturn(call)
        }
    }
}
