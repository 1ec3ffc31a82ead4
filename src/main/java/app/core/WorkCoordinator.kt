/*
 * Packs several unrelated roles into one class with four untyped fields, whose meaning is fixed by
 * whichever constructor ran. Each method casts those fields to the types one constructor stored.
 * awaitResult and execute need the StoreEngine constructor, and deleteById needs the
 * WorkDatabase_Impl one; on an instance built another way the casts throw ClassCastException.
 * execute guards awaitResult with a Mutex and a CompletableDeferred, so the read and cache update
 * succeed at most once per instance.
 */
package app.core

import android.util.SparseIntArray
import androidx.work.impl.WorkDatabase_Impl
import java.io.Serializable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WorkCoordinator {
    @JvmField
    val source: Any?

    @JvmField
    val delegate: Any?

    @JvmField
    var pending: Any?

    @JvmField
    val handle: Any?

    constructor(source: Serializable, delegate: Serializable, pending: Serializable, handle: Any) {
        this.source = source
        this.delegate = delegate
        this.pending = pending
        this.handle = handle
    }

    /**
     * The unlimited channel never suspends senders; the completion hook is registered only when
     * the scope carries a Job.
     */
    constructor(scope: CoroutineScope, onComplete: CompletionAction, consumer: MessageConsumer) {
        source = scope
        delegate = consumer
        pending = Channel<Any?>(Channel.UNLIMITED)
        // kind 12 holds an AtomicInteger counter
        handle = MultiRoleHolder(12)
        scope.coroutineContext[Job]?.invokeOnCompletion(CompletionHook(2, onComplete, this))
    }

    constructor(db: WorkDatabase_Impl) {
        source = db
        delegate = DaoInsertAdapter(db, 7)
        pending = DaoStatement(db, 8)
        handle = DaoStatement(db, 9)
    }

    constructor(owner: PositionSource, listener: PositionListener) {
        handle = owner
        source = SparseIntArray(1)
        delegate = SparseIntArray(1)
        pending = listener
    }

    constructor(settings: SourceSettings?, target: WorkTarget, listener: WorkListener, reporter: WorkReporter) {
        source = if (settings != null) ResolvedSettings.of(settings) else SourceSettings.DEFAULT_RESOLVED
        delegate = target
        pending = listener
        handle = reporter
    }

    constructor(owner: StoreEngine, initializers: List<*>) {
        handle = owner
        source = Mutex()
        delegate = CompletableDeferred<kotlin.Unit>()
        // A copy of the list, so later changes to the caller's list can't change whether
        // awaitResult takes the gate.
        pending = initializers.toList()
    }

    constructor(entry: SlotEntry, written: BooleanArray?) {
        source = entry
        delegate = written
        val count = entry.slotCount
        // Both arrays start all false, with one entry per slot of entry.
        pending = BooleanArray(count)
        handle = BooleanArray(count)
    }

    /** Reads the data, under the store's gate when initializers are pending, and caches the result. */
    suspend fun awaitResult() {
        val owner = handle as StoreEngine
        val initializers = pending as List<*>?
        val result = if (initializers != null && !initializers.isEmpty()) {
            owner.gate().withLock { owner.readWithInitializers(this@WorkCoordinator) }
        } else {
            owner.readData(false)
        }
        owner.cache.update(result)
    }

    /** Runs [awaitResult] once; later calls return as soon as it has completed. */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute() {
        val done = delegate as CompletableDeferred<kotlin.Unit>
        // Check, lock, check again: concurrent callers wait on the mutex, and the second check
        // keeps them from repeating the work once the first finishes. If awaitResult throws, done
        // stays incomplete and a later call retries.
        if (done.isCompleted) return
        (source as Mutex).withLock {
            if (done.isCompleted) return
            awaitResult()
            done.complete(Unit)
        }
    }

    fun deleteById(id: String) {
        val __db = source as WorkDatabase_Impl
        __db.assertNotSuspendingTransaction()
        val _stmt = pending as DaoStatement
        val _stmtAcquire = _stmt.acquire()
        val _argIndex = 1
        _stmtAcquire.bindString(_argIndex, id)
        // endTransaction in the finally rolls the delete back unless setTransactionSuccessful ran;
        // the outer finally releases the statement even when the transaction fails.
        try {
            __db.beginTransaction()
            try {
                _stmtAcquire.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            _stmt.release(_stmtAcquire)
        }
    }
}
