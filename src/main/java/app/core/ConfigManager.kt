/*
 * Bundles many unrelated helpers into one class whose behaviour is picked by an integer kind and
 * two untyped slots, primary and secondary. Each constructor fills the slots for one kind, and
 * every method casts them back to the types it expects. A method called on an instance built for
 * another kind therefore fails with a ClassCastException. Kind 18 keeps item-holder records, kind
 * 21 maps opcode names to evaluator groups, and the other branch of the Int constructor keeps
 * reference-counted write locks. Other kinds wrap task continuations, work tokens, Bluetooth
 * connections, caption tracks, backend lookup and rollout state. The slots are plain mutable
 * fields, so only the methods that take a lock guard them.
 */
package app.core

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Rect
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.media3.common.MimeTypes
import androidx.work.WorkerParameters
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.bumptech.glide.load.model.ModelLoader.LoadData as LoadRequest
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.text.DateFormatSymbols
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tss.t.tscore.TSApplication

/**
 * Holds two values whose meaning depends on [kind]; each kind only uses the members written for it.
 */
@Suppress("UNCHECKED_CAST")
class ConfigManager(@JvmField val kind: Int,
                    @JvmField var primary: Any?,
                    @JvmField var secondary: Any?) :
    SuccessStep, ByteSourceFactory, ManifestParser, DataCallback,
    TokenProvider, CompletionListener, ValueBinder, ContinuationStep {

    /**
     * Holds one shared instance slot and the suspending GATT helper; the slot is volatile, so a
     * write on one thread is seen by readers on other threads.
     */
    companion object {
        @Volatile
        @JvmField
        var sharedInstance: ConfigManager? = null

        /** Opens a GATT connection to [device] and suspends until the callback resumes it. */
        @JvmStatic
        suspend fun awaitGattConnection(manager: ConfigManager, device: BluetoothDevice): Any? =
            suspendCoroutine<Any?> { continuation ->
                val holder = Callback6()
                // The callback receives both the holder and the continuation, so the callback, not
                // this block, resumes the suspended caller; until it does, awaitGattConnection
                // does not return.
                val callback = GattCallback(1, holder, continuation)
                // primary must be the application object here, so only instances built from a
                // TSApplication can use this helper; autoConnect is false, so the connection is
                // attempted directly.
                val gatt: BluetoothGatt? = device.connectGatt(manager.primary as TSApplication, false, callback)
                // The holder gets the handle only after connectGatt returns, and keeps null when
                // connectGatt returned null.
                holder.value = gatt
                gatt?.disconnect()
            }
    }

    /** Stores the two values in reverse order; the flag only selects this overload. */
    constructor(kind: Int, second: Any?, first: Any?, reversed: Boolean) : this(kind, first, second)

    /**
     * The Boolean only tells this overload apart from the others; both slots start as null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * Kind 12: primary is an empty list of key=value strings filled by Server, and secondary is
     * the owner whose simple class name toString prints first; for example Server("id", 5)
     * followed by toString gives Owner{id=5}.
     */
    constructor(owner: Any?) : this(12, ArrayList<String>(), owner)

    /**
     * The primary constructor runs first, so the when block overwrites the null slots; any kind
     * other than 18 or 21 falls into the lock setup.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            // View holder bookkeeping.
            18 -> {
                // primary maps a holder to its InfoRecord for popFromLayoutStep, addToPostLayout
                // and removeFromDisappearedInLayout; secondary is the long-keyed old-holder map
                // that removeViewHolder scans.
                primary = IndexedMap(0)
                secondary = LongSparseMap()
            }
            // Opcode dispatch table; unregistered opcodes go to group 6.
            21 -> {
                // Keys are opcode codes as strings, written by registerGroup; evaluate uses the
                // group in secondary for any name that has no entry.
                primary = HashMap<String, OpcodeGroup>()
                secondary = OpcodeGroup(6)

                // Each group collects its opcodes and is registered right away; if an opcode
                // appeared in two groups, the later registerGroup call would win, because it
                // overwrites the map entry.
                val bitwise = OpcodeGroup(0)
                val bitwiseOpcodes = bitwise.opcodes
                bitwiseOpcodes.add(Opcode.BITWISE_AND)
                bitwiseOpcodes.add(Opcode.BITWISE_LEFT_SHIFT)
                bitwiseOpcodes.add(Opcode.BITWISE_NOT)
                bitwiseOpcodes.add(Opcode.BITWISE_OR)
                bitwiseOpcodes.add(Opcode.BITWISE_RIGHT_SHIFT)
                bitwiseOpcodes.add(Opcode.BITWISE_UNSIGNED_RIGHT_SHIFT)
                bitwiseOpcodes.add(Opcode.BITWISE_XOR)
                registerGroup(bitwise)

                val comparison = OpcodeGroup(1)
                val comparisonOpcodes = comparison.opcodes
                comparisonOpcodes.add(Opcode.EQUALS)
                comparisonOpcodes.add(Opcode.GREATER_THAN)
                comparisonOpcodes.add(Opcode.GREATER_THAN_EQUALS)
                comparisonOpcodes.add(Opcode.IDENTITY_EQUALS)
                comparisonOpcodes.add(Opcode.IDENTITY_NOT_EQUALS)
                comparisonOpcodes.add(Opcode.LESS_THAN)
                comparisonOpcodes.add(Opcode.LESS_THAN_EQUALS)
                comparisonOpcodes.add(Opcode.NOT_EQUALS)
                registerGroup(comparison)

                val control = OpcodeGroup(2)
                val controlOpcodes = control.opcodes
                controlOpcodes.add(Opcode.APPLY)
                controlOpcodes.add(Opcode.BLOCK)
                controlOpcodes.add(Opcode.BREAK)
                controlOpcodes.add(Opcode.CASE)
                controlOpcodes.add(Opcode.DEFAULT)
                controlOpcodes.add(Opcode.CONTINUE)
                controlOpcodes.add(Opcode.DEFINE_FUNCTION)
                controlOpcodes.add(Opcode.FN)
                controlOpcodes.add(Opcode.IF)
                controlOpcodes.add(Opcode.QUOTE)
                controlOpcodes.add(Opcode.RETURN)
                controlOpcodes.add(Opcode.SWITCH)
                controlOpcodes.add(Opcode.TERNARY)
                registerGroup(control)

                val logical = OpcodeGroup(3)
                val logicalOpcodes = logical.opcodes
                logicalOpcodes.add(Opcode.AND)
                logicalOpcodes.add(Opcode.NOT)
                logicalOpcodes.add(Opcode.OR)
                registerGroup(logical)

                val loops = OpcodeGroup(4)
                val loopOpcodes = loops.opcodes
                loopOpcodes.add(Opcode.FOR_IN)
                loopOpcodes.add(Opcode.FOR_IN_CONST)
                loopOpcodes.add(Opcode.FOR_IN_LET)
                loopOpcodes.add(Opcode.FOR_LET)
                loopOpcodes.add(Opcode.FOR_OF)
                loopOpcodes.add(Opcode.FOR_OF_CONST)
                loopOpcodes.add(Opcode.FOR_OF_LET)
                loopOpcodes.add(Opcode.WHILE)
                registerGroup(loops)

                val arithmetic = OpcodeGroup(5)
                val arithmeticOpcodes = arithmetic.opcodes
                arithmeticOpcodes.add(Opcode.ADD)
                arithmeticOpcodes.add(Opcode.DIVIDE)
                arithmeticOpcodes.add(Opcode.MODULUS)
                arithmeticOpcodes.add(Opcode.MULTIPLY)
                arithmeticOpcodes.add(Opcode.NEGATE)
                arithmeticOpcodes.add(Opcode.POST_DECREMENT)
                arithmeticOpcodes.add(Opcode.POST_INCREMENT)
                arithmeticOpcodes.add(Opcode.PRE_DECREMENT)
                arithmeticOpcodes.add(Opcode.PRE_INCREMENT)
                arithmeticOpcodes.add(Opcode.SUBTRACT)
                registerGroup(arithmetic)

                val values = OpcodeGroup(7)
                val valueOpcodes = values.opcodes
                valueOpcodes.add(Opcode.ASSIGN)
                valueOpcodes.add(Opcode.CONST)
                valueOpcodes.add(Opcode.CREATE_ARRAY)
                valueOpcodes.add(Opcode.CREATE_OBJECT)
                valueOpcodes.add(Opcode.EXPRESSION_LIST)
                valueOpcodes.add(Opcode.GET)
                valueOpcodes.add(Opcode.GET_INDEX)
                valueOpcodes.add(Opcode.GET_PROPERTY)
                valueOpcodes.add(Opcode.NULL)
                valueOpcodes.add(Opcode.SET_PROPERTY)
                valueOpcodes.add(Opcode.TYPEOF)
                valueOpcodes.add(Opcode.UNDEFINED)
                valueOpcodes.add(Opcode.VAR)
                registerGroup(values)
            }
            // Per-key write locks.
            else -> {
                // primary maps a safe key to its WriteLock and that lock's count of interested
                // threads; secondary is the pool that release hands freed locks back to.
                primary = HashMap<String, WriteLock>()
                secondary = Scope(27)
            }
        }
    }

    /**
     * Kind 1 for the Bluetooth methods: primary is the application object that connect,
     * connectAudioProfile, knownDevices and the GATT helper cast back, and secondary is a handler
     * on the main looper.
     */
    constructor(context: TSApplication) : this(1, context, null) {
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        secondary = Handler(Looper.getMainLooper())
    }

    /**
     * Kind 0: primary is the work database and secondary is an insertion adapter (DaoInsertAdapter)
     * created over that same database.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, null) {
        secondary = DaoInsertAdapter(database, 6)
    }

    /**
     * Kind 13: primary keeps the locale and secondary holds that locale's short month names.
     */
    constructor(locale: Locale) : this(13, locale, null) {
        secondary = DateFormatSymbols.getInstance(locale).getShortMonths()
        val calZh = Calendar.getInstance(locale)
        val min = calZh.getMinimum(Calendar.DAY_OF_MONTH)
        val max = calZh.getMaximum(Calendar.DAY_OF_MONTH)
        // The array spans the calendar's minimum to maximum day of month; with 1 and 31 it has 31
        // entries, filled "01" to "31" by the two-digit zero padding.
        val daysOfMonth = arrayOfNulls<String>(max - min + 1)
        for (i in min..max) {
            daysOfMonth[i - min] = String.format("%02d", i)
        }
    }

    /**
     * Kind 17: primary lists the caption formats, and secondary is a same-sized array of outputs
     * that stays null until createTracks fills slot i for format i; consumeUserData passes that
     * array on.
     */
    constructor(formats: List<*>) : this(17, formats, arrayOfNulls<MediaTrackSink>(formats.size))

    /**
     * Kind 10 keeps the given context as it is; any other kind keeps the application context
     * together with a new MediaBox that createSource draws on.
     */
    constructor(context: Context, kind: Int) : this(kind, null, null) {
        when (kind) {
            10 -> {
                this.secondary = null
                this.primary = context
            }
            else -> {
                val box = MediaBox()
                this.primary = context.applicationContext
                this.secondary = box
            }
        }
    }

    /**
     * Kind 16: primary is the token registry, and secondary is a fresh plain object used as the
     * lock by tokenFor, get, contains and remove.
     */
    constructor(registry: TokenRegistry) : this(16, registry, Any())

    /**
     * Kind 4: the card view goes in secondary, where setShadowPadding reads it, and primary stays
     * null.
     */
    constructor(cardView: CardView) : this(4, null, cardView)

    /**
     * Continues a messenger RPC: a failed task is passed through unchanged, and a successful reply
     * starts a second RPC with the same request only when its bundle holds the messenger key.
     */
    override fun then(task: PendingTask): Any? {
        val rpc = primary as RpcClient
        val request = secondary as Bundle
        if (!task.isComplete() || task.isCanceled() || task.getException() != null) {
            return task
        }
        // A null result counts as having no messenger, so the original task is returned.
        val bundle = task.getResult() as Bundle?
        // Replies that carry a messenger start a follow-up RPC.
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            // The caller receives the second RPC's task in place of the first.
            rpc.sendLegacy(request)
        } else {
            task
        }
    }

    /**
     * Acts on the choice about unsent reports. With false it deletes the marker files and the
     * contents of all three report directories, then completes unsentReportsHandled with null.
     * With true it completes the approval source and chains sending onto the task in primary.
     */
    override fun then(value: Any?): PendingTask {
        val send = value as Boolean
        val controller = secondary as CrashController
        if (!send) {
            val markerStore = controller.fileStore
            val filter = CrashController.MARKER_FILTER
            // safeList turns the listFiles result into a list; the result of delete is ignored, so
            // a file that cannot be deleted stays behind and no error is raised.
            for (file in FileStore.safeList((markerStore.filesDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val store = controller.reportPersistence.fileStore
            ReportPersistence.deleteFiles(FileStore.safeList((store.reportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeList((store.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeList((store.nativeReportsDir as File).listFiles()))
            // Completing this before returning releases anything waiting on the unsent reports
            // being handled.
            controller.unsentReportsHandled.trySetResult(null)
            return TaskUtils.forResult(null)
        }
        val approved = send
        if (!approved) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        controller.dataCollectionApproved.trySetResult(null)
        // Sending runs on the worker's background executor; ReportSendContinuation gets this
        // instance so that it reads the same slots.
        return (primary as PendingTask).onSuccessTask(
            controller.backgroundWorker.queue.executor,
            ReportSendContinuation(this)
        )
    }

    /**
     * The four registry accessors all lock on the secondary object, so lookups, removals and
     * checks on the same registry never interleave.
     */
    override fun tokenFor(id: ListenerPayload): WorkSpec {
        synchronized(secondary!!) {
            return (primary as TokenRegistry).tokenFor(id)
        }
    }

    /**
     * Assigns value to the variable named by secondary in the scope held in primary, and returns
     * that same scope.
     */
    override fun bind(value: ObjectValue): Scope {
        val scope = primary as Scope
        scope.assign(secondary as String, value)
        return scope
    }

    /**
     * Drops one holder's interest in the lock for safeKey and then unlocks it. The map and count
     * bookkeeping runs under this instance's monitor, but the unlock runs after leaving it, so the
     * monitor is not held while the lock is released.
     */
    fun release(safeKey: String) {
        val writeLock = synchronized(this) {
            val value = (primary as HashMap<String, WriteLock>)[safeKey]
            // A missing key means release was called without a matching acquire, and it fails here
            // instead of going on with a null lock.
            Checks.checkNotNull("Argument must not be null", value)
            val current = value as WriteLock
            val held = current.interestedThreads
            // A count below one means more releases than acquires for this key.
            if (held < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + current.interestedThreads)
            }
            current.interestedThreads = held - 1
            // The last releaser removes the entry, so the next acquire for this key cannot get
            // back this entry from the map.
            if (current.interestedThreads == 0) {
                val removed = (primary as HashMap<String, WriteLock>).remove(safeKey) as WriteLock
                // This catches a map entry that was replaced while the count was still above zero.
                if (removed != current) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + current
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val pool = secondary as Scope
                val queue = pool.queue as ArrayDeque<WriteLock>
                // The queue has its own lock, separate from this instance's monitor; once it holds
                // ten locks, further released locks are not kept.
                synchronized(queue) {
                    if (queue.size < 10) {
                        queue.offer(removed)
                    }
                }
            }
            current
        }
        // The unlock happens whether or not the entry stayed in the map, since every release pairs
        // with one earlier lock.
        writeLock.lock.unlock()
    }

    /**
     * Each call wraps a new source from the MediaBox together with the context in primary in a new
     * CompositeSource.
     */
    override fun createSource(): TransferCallbacks {
        return CompositeSource(primary as Context, (secondary as MediaBox).createSource())
    }

    /**
     * Hands the work spec id to the registry's removeAllFor under the same lock that the other
     * registry accessors use.
     */
    fun get(workSpecId: String): List<*> {
        synchronized(secondary!!) {
            return (primary as TokenRegistry).removeAllFor(workSpecId)
        }
    }

    /**
     * Clears one phase flag from a holder's record and returns the info saved for that phase. Flag
     * 4 reads preInfo, flag 8 reads postInfo, and any other flag that is set on the record throws.
     * Example: flags 12 with flag 4 leaves 8 and returns preInfo, and the record stays because the
     * post bit remains.
     */
    fun popFromLayoutStep(holder: ItemHolder, flag: Int): HolderInfo? {
        val records = primary as IndexedMap
        val index = records.indexOfKey(holder)
        if (index >= 0) {
            val record = records.valueAt(index) as InfoRecord?
            if (record != null) {
                val flags = record.flags
                // If the bit is not set, the record is left untouched and the method returns null,
                // so asking twice for the same phase gives null the second time.
                if ((flags and flag) != 0) {
                    record.flags = flags and flag.inv()
                    val remaining = record.flags
                    val info: HolderInfo?
                    if (flag == 4) {
                        info = record.preInfo
                    } else {
                        if (flag != 8) {
                            throw IllegalArgumentException("Must provide flag PRE or POST")
                        }
                        info = record.postInfo
                    }
                    // 0xc covers bits 4 and 8. Once neither remains, the record is removed,
                    // cleared and released to the pool, and info was read before clearing, so it
                    // is still returned. Example: flags 8 with flag 8 leaves 0, so the record is
                    // recycled.
                    if ((remaining and 0xc) == 0) {
                        records.removeAt(index)
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        InfoRecord.pool.release(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    /**
     * Appends key=value to the kind 12 list in primary; the value goes through toString, so a null
     * value is written as null, and the builder is sized for key, separator and text.
     */
    fun Server(key: String, value: Any?) {
        val length = key.length
        val text = value.toString()
        val entry = StringBuilder(length + 1 + text.length).append(key).append("=").append(text).toString()
        (primary as ArrayList<String>).add(entry)
    }

    /**
     * Reads a nine-byte header of two ints and an unsigned byte, and passes the rest to
     * processCeaPayloads only when all three equal the expected values. Input shorter than nine bytes
     * is left unread. On a mismatch the header bytes are already consumed and nothing else
     * happens.
     */
    fun consumeUserData(timeUs: Long, data: WavChunkBuffer) {
        if (data.remaining() >= 9) {
            val startCode = data.readInt()
            val identifier = data.readInt()
            val typeCode = data.readUnsignedByte()
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                processCeaPayloads(timeUs, data, secondary as Array<StreamListener>)
            }
        }
    }

    /**
     * Checks the registry's token map for the id under the shared registry lock.
     */
    fun contains(id: ListenerPayload): Boolean {
        synchronized(secondary!!) {
            return (primary as TokenRegistry).tokens.containsKey(id)
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, and formats only the nonzero parts with wide
     * unit names. Example: 3725 gives 1 hour, 2 minutes, 5 seconds, and 120 gives only 2 minutes.
     * 0 gives 0 seconds, because a seconds measure is added whenever the list would otherwise be
     * empty.
     */
    fun formatDuration(seconds: Int): String {
        val locale = secondary as Locale
        // Any exception while formatting falls back to the plain text, for example 42 s.
        return runCatching {
            val hours = seconds / 3600
            val minutes = seconds % 3600 / 60
            val secs = seconds % 60
            val measures = buildList {
                if (hours > 0) {
                    add(Measure(hours, MeasureUnit.HOUR))
                }
                if (minutes > 0) {
                    add(Measure(minutes, MeasureUnit.MINUTE))
                }
                if (secs > 0 || isEmpty()) {
                    add(Measure(secs, MeasureUnit.SECOND))
                }
            }
            val format = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE)
            format.formatMeasures(*measures.toTypedArray())
        }.getOrDefault("$seconds s")
    }

    /**
     * Delegates parsing to the parser in primary. When secondary holds a non-empty list of stream
     * keys, it returns the manifest's copy for those keys. Null or empty keys return the parsed
     * manifest itself.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, input: InputStream): Any? {
        val manifest = (primary as ManifestParser).parse(uri, input) as FilterableManifest
        val streamKeys = secondary as List<*>?
        return if (streamKeys != null && !streamKeys.isEmpty()) manifest.copy(streamKeys) as FilterableManifest else manifest
    }

    /**
     * Forgets a holder in both structures. The old-holder map is scanned from the end for that
     * exact instance, and its slot is marked deleted with the garbage flag set, in place of
     * removing the value. Then the holder's record is removed and recycled.
     */
    fun removeViewHolder(holder: ItemHolder) {
        val oldHolders = secondary as LongSparseMap
        var i = oldHolders.size() - 1
        while (i >= 0) {
            // Identity, not equality, is compared, and the loop stops at the first match from the
            // end, so only that one slot is cleared.
            if (holder !== oldHolders.valueAt(i)) {
                i--
                continue
            }
            val values = oldHolders.values
            val current = values[i]
            val deleted = SparseMarkers.DELETED
            // A slot that is already marked deleted is left as it is, and the garbage flag is not
            // touched.
            if (current !== deleted) {
                values[i] = deleted
                oldHolders.garbage = true
            }
            break
        }
        // The record is cleared before it returns to the pool, so a reused record starts with no
        // flags and no infos.
        val record = (primary as IndexedMap).remove(holder) as InfoRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            InfoRecord.pool.release(record)
        }
    }

    /**
     * Queues the start of the token's work with the extras on the task executor in secondary; the
     * processor in primary starts it later on that executor's thread.
     */
    fun startWork(token: WorkSpec, extras: WorkerParameters.RuntimeExtras?) {
        (secondary as TaskExecutor).executeOnTaskThread { (primary as ListenerRegistry).start(token, extras) }
    }

    /**
     * Ignores the result unless the generator is still loading this same request, so a reply for
     * an earlier request is dropped. Non-null data whose source the cache strategy accepts is kept
     * in dataToCache and the callback is asked to reschedule. Anything else goes straight to
     * onDataFetched with the original key.
     */
    override fun onDataReady(data: Any?) {
        val generator = secondary as SourceLoader
        val request = primary as LoadRequest<*>
        val current = generator.loadingData
        if (current != null && current === request) {
            val strategy = generator.helper.diskCacheStrategy
            if (data != null && strategy.isDataCacheable(request.fetcher.getDataSource())) {
                generator.dataToCache = data
                generator.callback.reschedule(2)
                return
            }
            val fetcher = request.fetcher
            generator.callback.onDataFetched(request.sourceKey, data, fetcher, fetcher.getDataSource(), generator.originalKey)
        }
    }

    /**
     * Asks the adapter for a profile proxy, handing the listener the device and the adapter; when
     * there is no adapter, nothing is requested.
     */
    fun connectAudioProfile(device: BluetoothDevice) {
        val context: Context = primary as TSApplication
        val manager = context.getSystemService("bluetooth") as BluetoothManager
        val adapter: BluetoothAdapter? = manager.adapter
        val listener = ProfileConnectListener(device, adapter)
        adapter?.getProfileProxy(context, listener, 2)
    }

    /**
     * Like onDataReady, reports the failure only while this request is still the one loading,
     * passing the original key, the error, the fetcher and its data source.
     */
    override fun onLoadFailed(e: Exception) {
        val generator = secondary as SourceLoader
        val request = primary as LoadRequest<*>
        val current = generator.loadingData
        if (current != null && current === request) {
            val fetcher = request.fetcher
            generator.callback.onDataFetchFailed(generator.originalKey, e, fetcher, fetcher.getDataSource())
        }
    }

    /**
     * Clears bit 1 on the holder's record if one exists; the record stays in the map even when no
     * flags remain.
     */
    fun removeFromDisappearedInLayout(holder: ItemHolder) {
        val record = (primary as IndexedMap)[holder] as InfoRecord?
        if (record == null) {
            return
        }
        record.flags = record.flags and 1.inv()
    }

    /**
     * Builds one rollout assignment for each entry in the container's rollouts metadata. Each
     * assignment takes the first affected parameter key and its value. The value comes from the
     * active configs in primary, else from the defaults in secondary, else the empty string. It
     * also carries the rollout id, the variant id and the container's template version.
     */
    @Throws(RemoteConfigException::class)
    fun reset(container: ConfigContainer): RolloutsState {
        val rollouts: JSONArray = container.rolloutsMetadata
        val templateVersion = container.templateVersion
        val assignments = HashSet<Any?>()
        var i = 0
        while (i < rollouts.length()) {
            try {
                val rollout: JSONObject = rollouts.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only the first key is used; extra keys are logged and otherwise ignored.
                if (affectedKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig",
                        String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys))
                }
                // An empty key array yields the empty string as the parameter key.
                val parameterKey = affectedKeys.optString(0, "")
                val activeConfigs = (primary as TaskWorker).cached()
                var defaultValue: String? = null
                var parameterValue: String?
                if (activeConfigs != null) {
                    // A key missing from the active configs makes getString throw, and that
                    // becomes null so the defaults are tried next.
                    parameterValue = try {
                        activeConfigs.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                if (parameterValue == null) {
                    val defaultConfigs = (secondary as TaskWorker).cached()
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                            // A missing key falls back to the empty value below.
                        }
                    }
                    // Example: a key absent from both the active and the default configs gets the
                    // empty string as its value, not null.
                    parameterValue = defaultValue ?: ""
                }
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                builder.setFields = builder.setFields or 1
                assignments.add(builder.build())
                i++
            } catch (e: JSONException) {
                // Any malformed entry stops the whole conversion, and none of the assignments
                // built so far are returned.
                throw RemoteConfigException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutsState(ArrayList(assignments))
    }

    /**
     * Merges bonded devices with the devices connected on two profiles into one list without
     * duplicates. Devices keep the order in which they were first seen. With no adapter the bonded
     * set is empty, but connected devices are still queried.
     */
    fun knownDevices(): List<BluetoothDevice> {
        val manager = (primary as TSApplication).getSystemService("bluetooth") as BluetoothManager
        val adapter: BluetoothAdapter? = manager.adapter
        val devices = LinkedHashSet<BluetoothDevice>()
        val bondedDevices: Set<BluetoothDevice> = adapter?.bondedDevices ?: emptySet()
        for (device in bondedDevices) {
            devices.add(device)
        }
        for (device in manager.getConnectedDevices(8)) {
            devices.add(device)
        }
        for (device in manager.getConnectedDevices(7)) {
            devices.add(device)
        }
        return devices.toList()
    }

    fun remove(id: ListenerPayload): WorkSpec? {
        synchronized(secondary!!) {
            return (primary as TokenRegistry).remove(id)
        }
    }

    /**
     * Looks up the factory class registered for name and creates it through its no-argument
     * constructor. The name-to-class map is read once, from the metadata of the
     * TransportBackendDiscovery service, and kept in secondary, so later calls skip the package
     * manager.
     */
    fun backendFactory(name: String): CctBackendFactory? {
        if (secondary as Map<*, *>? == null) {
            val context = primary as Context
            var bundle: BaseBundle?
            try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128)
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val map: Map<String, String>
            // Every failure path leaves bundle null, and the empty map is still cached, so a
            // failed lookup is not retried on later calls.
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                map = Collections.emptyMap()
            } else {
                val backends = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Only string values under keys starting with backend: count. Each value is a
                    // comma-separated list of names, and each name maps to the key minus its
                    // eight-character prefix. Example: key backend:Impl with value "a, b" maps
                    // both a and b to Impl.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val backendName = part.trim()
                            // Blank parts, such as one left by a trailing comma, are skipped; a
                            // name listed under two keys keeps whichever key is visited last.
                            if (!backendName.isEmpty()) {
                                backends[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            secondary = map
        }
        // An unknown name returns null without trying to load any class.
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        // Each reflection failure is logged and the method falls through to null, so callers must
        // handle a missing backend.
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Returns the sample queue at the index of the first entry in primary equal to type; for
     * example, primary [1, 2] with type 2 gives the queue at index 1. An unmatched type is logged
     * and gets a discarding output in place of an exception.
     */
    fun track(type: Int): MediaTrackSink {
        var index = 0
        while (true) {
            val types = primary as IntArray
            if (index >= types.size) {
                break
            }
            if (type == types[index]) {
                return (secondary as Array<SampleQueue>)[index]
            }
            index++
        }
        Log.w("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return DiscardingTrackSink()
    }

    /**
     * Creates a pooled record on first use, stores info as postInfo and sets bit 8, which
     * popFromLayoutStep later clears when called with flag 8.
     */
    fun addToPostLayout(holder: ItemHolder, info: HolderInfo?) {
        val records = primary as IndexedMap
        var record = records[holder] as InfoRecord?
        if (record == null) {
            record = InfoRecord.obtain()
            records.put(holder, record)
        }
        record!!.postInfo = info
        record.flags = record.flags or 8
    }

    /**
     * Does nothing unless the permission check returns 0. Device type 1 takes the audio profile
     * path, type 2 the GATT path, and type 3 both. Each GATT attempt runs in a coroutine on a
     * newly created scope, so connect returns without waiting for it.
     */
    fun connect(device: BluetoothDevice) {
        val context: Context = primary as TSApplication
        if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0) {
            (context.getSystemService("bluetooth") as BluetoothManager).adapter
            val type = device.type
            if (type == 1) {
                connectAudioProfile(device)
                return
            }
            if (type == 2) {
                ScopeFactory.create().launch { awaitGattConnection(this@ConfigManager, device) }
                return
            }
            if (type == 3) {
                connectAudioProfile(device)
                ScopeFactory.create().launch { awaitGattConnection(this@ConfigManager, device) }
            }
        }
    }

    /**
     * Maps each opcode's code, as a string, to the group; a later registration replaces an earlier
     * one for the same code.
     */
    fun registerGroup(group: OpcodeGroup) {
        val opcodes = group.opcodes
        val size = opcodes.size
        var i = 0
        while (i < size) {
            val opcode = opcodes[i]
            i++
            val key = (opcode as Opcode).code.toString()
            (primary as HashMap<String, OpcodeGroup>)[key] = group
        }
    }

    /**
     * Stores the padding in the card's shadow bounds, then sets the card's own padding to the sum
     * of that padding and the card's content padding side by side; for example, left 4 with a
     * content padding left of 10 gives 14. CardView keeps the shadow bounds and the frame's
     * setPadding (its own setPadding does nothing) package-private, so both are reached by
     * reflection: mShadowBounds and access$001.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = secondary as CardView
        val type = CardView::class.java
        val shadowBounds = type.getDeclaredField("mShadowBounds").apply { isAccessible = true }.get(cardView) as Rect
        shadowBounds.set(left, top, right, bottom)
        val int = Int::class.javaPrimitiveType
        val frameSetPadding = type.getDeclaredMethod("access\$001", type, int, int, int, int).apply { isAccessible = true }
        frameSetPadding.invoke(null, cardView, left + cardView.contentPaddingLeft, top + cardView.contentPaddingTop,
            right + cardView.contentPaddingRight, bottom + cardView.contentPaddingBottom)
    }

    /**
     * For each caption format, it allocates a new track id and opens a track on the extractor
     * output. It checks that the format is CEA-608 or CEA-708, then writes a format copying
     * selection flags, language, accessibility channel and initialization data with normalized
     * MIME types. The output lands at the format's index, where consumeUserData later finds it.
     */
    fun createTracks(extractorOutput: TrackOutputReceiver, idGenerator: IdGenerator) {
        val outputs = secondary as Array<MediaTrackSink?>
        for (i in outputs.indices) {
            // generateNewId must run before currentId and idString are read, and ensureGenerated
            // precedes each of those reads.
            idGenerator.generateNewId()
            idGenerator.ensureGenerated()
            val output = extractorOutput.track(idGenerator.currentId, 3)
            val channelFormat = (primary as List<*>)[i] as TrackFormat
            val mimeType = channelFormat.sampleMimeType
            val supported = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // A format with any other MIME type throws here, after its track has already been
            // opened.
            CommonUtils2.checkArgument("Invalid closed caption MIME type provided: $mimeType", supported)
            val builder = MediaFormatBuilder()
            idGenerator.ensureGenerated()
            builder.id = idGenerator.idString
            builder.containerMimeType = MimeTypes.normalizeMimeType("video/mp2t")
            builder.sampleMimeType = MimeTypes.normalizeMimeType(mimeType)
            builder.selectionFlags = channelFormat.selectionFlags
            builder.language = channelFormat.language
            builder.accessibilityChannel = channelFormat.accessibilityChannel
            builder.initializationData = channelFormat.initializationData
            output.setHeader(TrackFormat(builder))
            outputs[i] = output
        }
    }

    /**
     * Resolves a string resource through the context in primary, substituting args into its
     * format.
     */
    fun formatString(resId: Int, vararg args: Any?): String {
        return (primary as Context).getString(resId, *args)
    }

    /**
     * Queues a stop request for the token with the given reason on the task executor in secondary,
     * passing the processor from primary.
     */
    fun stopWork(token: WorkSpec, reason: Int) {
        (secondary as TaskExecutor).executeOnTaskThread(StopWorkRunnable(primary as ListenerRegistry, token, false, reason))
    }

    /**
     * Removes the completion source from the tracker's pending set under the tracker's lock,
     * whatever the task's outcome.
     */
    override fun onComplete(task: PendingTask) {
        val tracker = primary as RequestTracker
        val source = secondary as TaskSource2
        synchronized(tracker.lock) {
            tracker.pending.remove(source)
        }
    }

    /**
     * Checks the scope, then sends a call value to the group registered for its name, or to the
     * fallback group in secondary; any other value is returned unchanged.
     */
    fun evaluate(scope: Scope, value: ObjectValue?): ObjectValue? {
        ScriptChecks.checkScope(scope)
        if (value is CallValue) {
            val arguments = value.arguments
            val name = value.name
            val groups = primary as HashMap<String, OpcodeGroup>
            return (if (groups.containsKey(name)) groups[name] as OpcodeGroup else secondary as OpcodeGroup)
                .evaluate(name, scope, arguments)
        }
        return value
    }

    /**
     * Kind 12 prints the owner's simple class name, then the key=value entries in insertion order,
     * comma-separated, inside braces; for example, Owner{a=1, b=2}. Every other kind uses the
     * default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val entries = primary as ArrayList<String>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i])
                    // No separator is written after the last entry.
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }

            else -> {
                super.toString()
            }
        }
    }
}
