/*
 * Scope is a multi-purpose holder whose four untyped fields mean different things depending on
 * kind. Each constructor sets kind and fills the fields for one use: kind 8 is a script variable
 * scope chained through parent, kind 0 wraps database statements, kind 5 tracks pending child
 * views, kind 3 keeps sparse int tables, and kind 1 holds cursor-loading inputs. Every method
 * casts the fields to the types its own constructor stored. Calling a method on a Scope of another
 * kind therefore fails with ClassCastException.
 */
package app.core

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

import android.content.ContentResolver
import android.database.Cursor
import android.util.LongSparseArray
import android.util.SparseArray
import android.util.SparseIntArray
import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager
import java.util.ArrayDeque
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import tss.t.tscore.db.LauncherDB_Impl
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow

/** Shared holder whose fields are used according to [kind]. */
class Scope {
    /**
     * Selects how the other fields are read. toString also checks it for 7.
     */
    @JvmField val kind: Int
    /**
     * Fixed at construction. For kind 8 it is the ConfigManager, which is reused by evaluate,
     * evaluateSequence and createChild.
     */
    @JvmField val values: Any?
    @JvmField var elements: Any? = null
    /**
     * For kind 8 this holds the names that define and assign refuse to overwrite. For the default
     * kinds it is the third ArrayDeque.
     */
    @JvmField var queue: Any? = null
    /**
     * For kind 8 this is the enclosing scope. Null marks the root, where lookup throws and
     * isDefined returns false.
     */
    @JvmField var parent: Any? = null

    /**
     * Script scope. elements holds this scope's own variables and queue holds protected names.
     * Both maps start empty.
     */
    constructor(parentScope: Scope?, evaluator: ConfigManager) {
        this.kind = 8
        this.elements = HashMap<String, ObjectValue>()
        this.queue = HashMap<String, ObjectValue>()
        this.parent = parentScope
        this.values = evaluator
    }

    constructor(impl: LauncherDB_Impl) {
        this.kind = 0
        this.parent = impl
        this.values = DaoInsertAdapter(impl, 3)
        DaoUpdateAdapter(impl, 3)
        DaoUpdateAdapter(impl, 4)
        // elements holds the statement that runTransaction executes. queue holds another statement
        // with 5.
        this.elements = DaoStatement(impl, 4)
        this.queue = DaoStatement(impl, 5)
    }

    /**
     * queue starts as an empty list of pending children, which pruneStale trims.
     */
    constructor(limits: ScrollSettings, observer: ChildMeasurer, animations: HolderLookup) {
        this.kind = 5
        this.parent = limits
        this.values = observer
        this.elements = animations
        this.queue = LinkedList<Any>()
    }

    constructor(manager: PivotLayoutManager) {
        this.kind = 3
        this.parent = manager
        this.values = SparseIntArray()
        this.elements = SparseIntArray()
        this.queue = SparseIntArray()
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                this.parent = CompactMap(0)
                this.values = SparseArray<Any>()
                this.elements = LongSparseArray<Any>()
                this.queue = CompactMap(0)
            }
            7 -> {
                val vertical = AxisState()
                this.parent = vertical
                this.values = AxisState()
                // elements and values point to the same AxisState, and queue and parent point to
                // the same vertical one. toString prints values as horizontal and parent as
                // vertical.
                this.elements = this.values
                this.queue = vertical
            }
            else -> {
                // finishCall treats values as the waiting calls and elements as the running calls.
                this.values = ArrayDeque<Any>()
                this.elements = ArrayDeque<Any>()
                this.queue = ArrayDeque<Any>()
            }
        }
    }

    constructor(items: ArrayList<Any>, lp: CursorProvider, provider: ArrayPool, resolver: ContentResolver) {
        this.kind = 1
        this.parent = lp
        this.values = provider
        this.elements = resolver
        this.queue = items
    }

    /**
     * Only parent and values are set, so elements and queue stay null.
     */
    constructor(item: String, session: Task3) {
        this.kind = 4
        this.parent = item
        this.values = session
    }

    /**
     * The statement is acquired before the transaction starts and released in the outer finally,
     * so it is returned even if beginning, executing or ending the transaction throws.
     * setTransactionSuccessful runs only when executeUpdateDelete returns normally.
     */
    fun runTransaction() {
        val db: RoomDatabase = this.parent as LauncherDB_Impl
        db.assertNotSuspendingTransaction()
        val holder: SharedSQLiteStatement = this.elements as DaoStatement
        val statement = holder.acquire()
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            holder.release(statement)
        }
    }

    /**
     * Deletes the favourite row of one package with the statement kept in queue, inside one
     * transaction, like runTransaction.
     */
    fun deleteByPackage(packageName: String) {
        val db: RoomDatabase = this.parent as LauncherDB_Impl
        db.assertNotSuspendingTransaction()
        val holder: SharedSQLiteStatement = this.queue as DaoStatement
        val statement = holder.acquire()
        statement.bindString(1, packageName)
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            holder.release(statement)
        }
    }

    /**
     * All models are inserted inside one transaction. If insert throws, the transaction ends
     * without being marked successful.
     */
    fun insertAll(models: ArrayList<Any>) {
        val db: RoomDatabase = this.parent as LauncherDB_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (this.values as DaoInsertAdapter).insert(models)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Integer.MAX_VALUE counts as no limit. For example, enabled with limit 10 gives true, while
     * enabled with MAX_VALUE gives false.
     */
    fun isBounded(): Boolean {
        val limits = this.parent as ScrollSettings
        return limits.enabled && limits.limit != Integer.MAX_VALUE
    }

    /**
     * Passes this scope to the evaluator, so names in the value resolve here first and then up the
     * parent chain.
     */
    fun evaluate(value: ObjectValue?): ObjectValue? {
        return (this.values as ConfigManager).evaluate(this, value)
    }

    /**
     * Resolves the name in this scope, then recursively in each parent. The root has no parent and
     * throws, and that exception propagates back through every child. For example, with child→root
     * and x defined nowhere, child delegates to root, and root throws "x is not defined".
     */
    fun lookup(name: String): ObjectValue? {
        val map = this.elements as HashMap<String, ObjectValue>
        if (map.containsKey(name)) return map[name]
        val parentScope = this.parent as Scope?
        return parentScope?.lookup(name) ?: if (parentScope == null) {
            throw IllegalArgumentException("$name is not defined")
        } else {
            null
        }
    }

    /**
     * Writes only to this scope's map, never to a parent's. A protected name is silently ignored,
     * and a null value removes the local entry.
     */
    fun define(name: String, newValue: ObjectValue?) {
        val map = this.elements as HashMap<String, ObjectValue>
        if (!(this.queue as HashMap<String, ObjectValue>).containsKey(name)) {
            if (newValue == null) {
                map.remove(name)
            } else {
                map[name] = newValue
            }
        }
    }

    /**
     * The trim starts from the last pending entry. If that entry's direction differs from the sign
     * of dataPosition, it is dropped. For example, dataPosition -3 gives -1, so a last entry with
     * direction 1 goes. dataPosition 0 gives 0, which drops any non-zero last entry.
     */
    fun pruneStale(dataPosition: Int) {
        val pending = this.queue as LinkedList<PendingChild>
        val lastItem = pending.peekLast()
        if (lastItem != null && lastItem.direction != Integer.signum(dataPosition)) {
            pending.removeLast()
        }
        val iterator = pending.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val view = item.view
            val measurer = this.values as ChildMeasurer
            val anchor = item.anchor
            val offset = measurer.offsetOf(view)
            if (anchor != null) {
                (measurer.holderLookup as HolderLookup).findHolder(view)
            }
            // An entry survives only when its view is still offset in the entry's own direction
            // and a holder exists that is not marked removed. A zero offset, an opposite sign, a
            // missing holder or a removed holder all fall through to iterator.remove.
            if (offset != 0 && Integer.signum(offset) == item.direction) {
                val holder = (this.elements as HolderLookup).findHolder(view)
                val removed = if (holder == null) {
                    true
                } else {
                    (holder.itemView.layoutParams as ChildLayoutParams).anchor.isRemoved()
                }
                if (!removed) {
                    continue
                }
            }
            iterator.remove()
        }
    }

    /**
     * The child shares this scope's evaluator but starts with empty maps. Protected names of this
     * scope therefore do not block define in the child.
     */
    fun createChild(): Scope {
        return Scope(this, this.values as ConfigManager)
    }

    /**
     * Column indexes are resolved once by name and throw if a column is missing. The result list
     * is presized to the cursor count. The cursor is closed and the query statement released in
     * finally, even when a read throws.
     */
    fun loadFavorites(): ArrayList<DefaultAppRow> {
        val statement = SqlQuery.acquire(0, "SELECT * FROM FavAppInfo")
        val db: RoomDatabase = this.parent as LauncherDB_Impl
        db.assertNotSuspendingTransaction()
        val query: Cursor = db.query(statement)
        try {
            val packageNameColumn = getColumnIndexOrThrow(query, "packageName")
            val orderColumn = getColumnIndexOrThrow(query, "order")
            val result = ArrayList<DefaultAppRow>(query.count)
            while (query.moveToNext()) {
                val pkg = query.getString(packageNameColumn)
                val position = query.getInt(orderColumn)
                result.add(DefaultAppRow(pkg, position))
            }
            return result
        } finally {
            query.close()
            statement.release()
        }
    }

    /**
     * The call leaves the running deque, or the method throws AssertionError when it was not
     * there. The waiting calls are then scanned under the lock.
     */
    fun finishCall(call: QueuedCall) {
        call.hostCallCount.decrementAndGet()
        val running = this.elements as ArrayDeque<Any>
        synchronized(this) {
            if (!running.remove(call)) throw AssertionError("Call wasn't in-flight!")
        }
        HttpUtil.DEFAULTS
        val calls = ArrayList<QueuedCall>()
        synchronized(this) {
            val iterator = (this.values as ArrayDeque<Any>).iterator()
            while (iterator.hasNext()) {
                val item = iterator.next() as QueuedCall
                // Waiting calls are promoted while fewer than 64 are running, and only if their
                // host count is below 5. Each promoted call increments its count. For example,
                // with 63 running and waiting calls A(count 5), B(2) and C(0): A is skipped, B is
                // promoted to make 64, and the loop stops before C.
                if ((this.elements as ArrayDeque<Any>).size >= 64) break
                if (item.hostCallCount.get() < 5) {
                    iterator.remove()
                    item.hostCallCount.incrementAndGet()
                    calls.add(item)
                    (this.elements as ArrayDeque<Any>).add(item)
                }
            }
            synchronized(this) {
                (this.elements as ArrayDeque<Any>).size
                (this.queue as ArrayDeque<Any>).size
            }
        }
        if (calls.size > 0) {
            synchronized(this) {
                // The executor is created lazily and only once: no core threads, an unbounded
                // maximum, a 60-second idle timeout and a SynchronousQueue hand-off.
                if ((this.parent as ThreadPoolExecutor?) == null) {
                    this.parent = ThreadPoolExecutor(
                        0,
                        Integer.MAX_VALUE,
                        60L,
                        TimeUnit.SECONDS,
                        SynchronousQueue<Runnable>(),
                        NamedThreadFactory(HttpUtil.CLIENT_NAME + " Dispatcher")
                    )
                }
            }
            throw NullPointerException()
        }
    }

    /**
     * An empty block returns ObjectValue.UNDEFINED. Otherwise the method returns the last
     * statement's result. It stops at the first InterruptValue and returns that value itself.
     */
    fun evaluateSequence(nodes: ArrayValue): ObjectValue? {
        var result: ObjectValue? = ObjectValue.UNDEFINED
        val iterator = nodes.indexIterator()
        while (iterator.hasNext()) {
            val index = iterator.next() as Int
            result = (this.values as ConfigManager).evaluate(this, nodes.get(index))
            if (result is InterruptValue) break
        }
        return result
    }

    /**
     * Walks the parent chain and ignores protected names. The root returns false instead of
     * throwing.
     */
    fun isDefined(name: String): Boolean {
        if ((this.elements as HashMap<String, ObjectValue>).containsKey(name)) return true
        val parentScope = this.parent as Scope?
        return parentScope?.isDefined(name) ?: false
    }

    /**
     * When the name is not local but an ancestor defines it, the write goes to the nearest
     * defining ancestor through recursion, under that ancestor's protection rules. Otherwise the
     * write lands locally, which also shadows any parent value when the name already exists here.
     */
    fun assign(name: String, newValue: ObjectValue?) {
        val map = this.elements as HashMap<String, ObjectValue>
        if (!map.containsKey(name)) {
            val parentScope = this.parent as Scope?
            if (parentScope != null && parentScope.isDefined(name)) {
                parentScope.assign(name, newValue)
                return
            }
        }
        if (!(this.queue as HashMap<String, ObjectValue>).containsKey(name)) {
            if (newValue == null) {
                map.remove(name)
            } else {
                map[name] = newValue
            }
        }
    }

    /**
     * Only kind 7 prints its two AxisState values. All other kinds use the default Object string.
     */
    override fun toString(): String {
        return if (this.kind != 7) super.toString()
        else "horizontal=${this.values as AxisState}; vertical=${this.parent as AxisState}"
    }
}
