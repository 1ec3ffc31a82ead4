/*
 * Wraps one target object behind many interfaces. Each constructor fixes kind and target, and each
 * method that uses target casts it to the one type it needs, so a method works only on an instance
 * built with a matching target and otherwise throws. Methods over a IntSparseArray target form a
 * position-keyed view holder cache: refillPool rebuilds it, findViewHolder finds exact or nearest
 * entries, and getViewForPosition and recycleIfAttached delete entries by overwriting them with
 * AppUtils.DELETED and setting garbage. Other methods write protobuf fields through a CodedOutputStream,
 * copy streams to files, feed digests, release latches and turn a Trace into a TraceRecord.
 */
package app.core

import android.content.Context
import android.os.ResultReceiver
import android.util.SparseArray
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.firebase.perf.metrics.Trace
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ViewWrapper : Schema2, ViewProvider, Provider2, TrackingProvider, RecyclerRecycler,
    TimingPolicy, DiskCacheWriter, PayloadSource, Hashable, Snapshotable, ViewEventListener,
    SuccessListener, CompletionListener2, CancelListener, ResultCallback, StoreHandler {

    val kind: Int
    var target: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
  }

    constructor(mapper: Mapper) {
        this.kind = 6
        this.target = mapper as AbstractLambda
    }

    constructor(threadFactory: ExecutorThreadFactory) {
        this.kind = 14
        // Zero core threads, no thread limit and a SynchronousQueue mean each task goes straight
        // to an idle thread or a new one, and threads idle for 60 seconds end.
        this.target = ThreadPoolExecutor(
            0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory
        )
    }

    constructor(writer: CodedOutputStream) {
        this.kind = 29
        this.target = writer
        // Links the writer back to this wrapper, so the write methods below pass this same wrapper
        // to limiter.encode for nested messages.
        writer.delegate = this
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(pkgName: UUID, version: Int, hash: ByteArray, context: Array<UUID>) {
        this.kind = 2
        this.target = pkgName
    }

    constructor(holder: IteratorSourceHolder) {
        this.kind = 3
        target = holder.source
    }

    constructor(context: Context) {
        this.kind = 22
        // Builds a provider chain: the drawable takes the file loader and the stream closer, a
        // kind 21 wrapper holds the drawable provider as its target, and the stored
        // AnimationResult provider takes both.
        val contextProvider = UriFileLoader(context, 6)
        val closerProvider = ScopedProvider.wrap { StreamCloser.instance }
        val drawableProvider = ScopedProvider.wrap { ViewDrawable(22, contextProvider, closerProvider) }
        val wrapperProvider = ScopedProvider.wrap { ViewWrapper(21, drawableProvider) }
        target = ScopedProvider.wrap { AnimationResult(drawableProvider, wrapperProvider) }
    }

    constructor(id: Int) {
        // The id becomes kind after target is chosen. Unlisted ids get an empty IntSparseArray(0) for
        // the view holder cache. Id 26 gives a latch of count 1, which the first onFailure, onSuccess,
        // onComplete or non-25 onResult releases.
        when (id) {
            15 -> target = SparseArray<Any?>()
            26 -> target = CountDownLatch(1)
            11 -> target = LockoutRepository()
            20 -> target = ByteBuffer.allocate(4)
            27 -> target = CompletionSource()
            else -> target = IntSparseArray(0)
        }
        kind = id
    }

    /**
     * Timing policy answers are fixed: no delay, offset, start offset or padding, a speed and
     * scale of 1, and adjustTime keeps desiredEnd.
     */
    override fun getDelay(id: Long, description: Long): Long {
        return 0L
    }

    override fun getOffset(number: Long, scale: Long): Long {
        return 0
    }

    override fun getSpeed(current: Long): Long {
        return 1
    }

    override fun getPeriod(current: Long): TimeZone2 {
        return target as TimeZone2
    }

    override suspend fun collect(collector: suspend (Any?) -> Any?): Any? {
        return (target as Schema2).collect(DatastoreFlagCoroutine(collector, null)::emit)
    }

    override fun getStartOffset(): Long {
        return 0L
    }

    /**
     * Sends the response code parsed from the result intent, with its extras, to the activity's
     * receiver when one exists. Logs every outcome except resultCode -1 with responseCode 0, and
     * always finishes the activity.
     */
    override fun accept2(o: Any?) {
        val billingActivity: ProxyBillingActivityV2 = target as ProxyBillingActivityV2
        val activityResult: ActivityResult = o as ActivityResult
        val responseCode: Int = BillingLogger.parse(activityResult.data, "ProxyBillingActivityV2").responseCode
        val resultReceiver: ResultReceiver? = billingActivity.intent.getParcelableExtra("external_payment_dialog_result_receiver")
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, activityResult.data?.extras)
        }
        val resultCode: Int = activityResult.resultCode
        if (resultCode != -1 || responseCode != 0) {
            BillingLogger.warn(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        billingActivity.finish()
    }

    override fun wrapIterator(): Any? {
        val openApp: Any? = (target as IteratorSource).open()
        val iterator: Iterator<*> = openApp as Iterator<*>
        return WrappedIterator(iterator)
    }

    override fun onFailure(ex: Exception?) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun provide(value: RetryableException?): Any? {
        return (target as Mapper).map(value)
    }

    override fun dispatch(event: ViewEvent?) {
        (target as ViewEventListener).dispatch(event)
  }

    override fun getLayoutInfo(): ValueStream {
        return (target as Schema2).getLayoutInfo()
    }

    /**
     * Nulls the first count value slots so no dropped holder stays referenced, and resets count
     * and garbage. Then keys each holder by its pre-layout position, skipping those whose anchor
     * reports removal; a null list leaves the cache empty.
     */
    fun refillPool(views: List<ViewHolder>?) {
        val holder: IntSparseArray = target as IntSparseArray
        val size: Int = holder.size
        val values: Array<Any?> = holder.values
        var i: Int = 0
        while (i < size) {
            values[i] = null
            i++
        }
        holder.size = 0
        holder.garbage = false
        if (views != null) {
            for (viewHolder in views) {
                val layoutParams = viewHolder.itemView.layoutParams as ChildLayoutParams
                if (layoutParams.anchor.isRemoved()) {
                    continue
                }
                holder.put(viewHolder.getPreLayoutPosition(), viewHolder)
            }
        }
    }

    override fun updateDigest(salt: ByteArray, data: Any?, messageDigest: MessageDigest) {
        // A null count returns before the salt is added, leaving the digest untouched.
        val count: Int? = data as Int?
        if (count == null) return

        messageDigest.update(salt)

        val version: ByteBuffer = target as ByteBuffer
        // The shared 4-byte buffer is locked while it is rewound and refilled, so callers cannot
        // interleave. putInt is big-endian by default, so 258 adds the bytes 00 00 01 02.
        synchronized(version) {
            (version as Buffer).position(0)
            messageDigest.update(version.putInt(count).array())
        }
    }

    fun postRefresh(holder: ViewHolder) {
        // Posting defers the TaskRunnable to the view's message queue instead of running it inside
        // this call.
        holder.itemView.post(TaskRunnable(6, this, holder, false))
    }

    override fun getViewForPosition(ctx: LayoutParamsHolder): View {
        // Throws when no exact or nearer cached holder exists. The returned view is the one found
        // here, before the entry is removed and assignPosition rewrites ctx.position.
        val holder2: ViewHolder = findViewHolder(ctx) ?: throw IllegalStateException()

        // Remove the cached entry of the holder found
        val pool2: IntSparseArray = target as IntSparseArray
        val targetPos: Int = holder2.getPreLayoutPosition()
        val poolIndex: Int = ContextValidator.binarySearch(pool2.size, targetPos, pool2.keys)
        // A non-negative index means the key is present. The slot then gets the AppUtils.DELETED
        // marker and garbage is set, deferring compaction; a slot already holding the marker is
        // left alone.
        if (poolIndex >= 0) {
            val entry: Any? = pool2.values[poolIndex]
            if (entry !== AppUtils.DELETED) {
                pool2.values[poolIndex] = AppUtils.DELETED
                pool2.garbage = true
            }
        }
        assignPosition(ctx)
        return holder2.itemView
  }

    override fun getMaxValue(id: Long, position: Long): Long {
        return -9223372036854775807L
    }

    override fun onResult(b: Void?) {
        when (kind) {
            25 -> ((target as ServiceAdapter).delegate as TaskSource2).task.trySetValue(null)
            else -> (target as CountDownLatch).countDown()
        }
    }

    override fun getCount(): Int {
        // The layout manager's end edge: its height less the bottom padding.
        return (target as RecyclerView.LayoutManager).height - (target as RecyclerView.LayoutManager).paddingBottom
    }

    override fun getPadding(id: Long): Long {
        return 0L
    }

    override fun onComplete() {
        (target as CountDownLatch).countDown()
    }

    fun findViewHolder(it: LayoutParamsHolder): ViewHolder? {
        val holder: ViewHolder? = (target as IntSparseArray).get(it.position) as ViewHolder?

        if (holder != null) {
            return holder
        }
        // Otherwise the nearest cached holder at or beyond the position in the layout direction;
        // null when there is none.
        val cache: IntSparseArray = target as IntSparseArray
        val position: Int = it.position
        val cacheSize: Int = cache.size()
        var bestMatch: ViewHolder? = null
        var bestDiff: Int = Int.Companion.MAX_VALUE
        run {
            var i: Int = 0
            while (i < cacheSize) {
                val pos: Int = cache.keyAt(i)
                val item: ViewHolder = cache.valueAt(i) as ViewHolder
                val diff: Int = pos - position
                // The key's distance is multiplied by Logger2.sign of the direction; only
                // non-negative products count, and the smallest wins, with ties keeping the
                // earlier index. If that sign is 1, position 10 with keys 8, 12 and 15 gives -2, 2
                // and 5, picking 12; if it is -1, 8 wins.
                val dir: Int = Logger2.sign(it.direction) * diff
                if (dir >= 0 && dir < bestDiff) {
                    bestMatch = item
                    bestDiff = dir
                }
                i++
            }
        }
        return bestMatch
    }

    fun assignPosition(it: LayoutParamsHolder) {
        // Falls back to -1 when no holder lies on that side.
        val vh: ViewHolder? = findViewHolder(it)
        if (vh == null) {
            it.position = -1
        } else {
            it.position = vh.getPreLayoutPosition()
        }
  }

    override fun getFirstVisiblePosition(): Int {
        return (target as RecyclerView.LayoutManager).paddingTop
    }

    override fun getChildAt(index: Int): View {
        return (target as RecyclerView.LayoutManager).getChildAt(index)!!
    }

    override fun adjustTime(startValue: Long, desiredEnd: Long): Long {
        return desiredEnd
    }

    /**
     * Returns false on an empty cache or when no holder is found. Otherwise the holder's entry
     * under its own pre-layout position is marked deleted as in getViewForPosition, and the holder
     * is stored again under item.position, so true means it moved keys.
     */
    override fun recycleIfAttached(item: LayoutParamsHolder, tmp: LayoutState): Boolean {
        val holder: IntSparseArray = target as IntSparseArray
        if (holder.size() == 0) {
            return false
        }
        val vh: ViewHolder? = findViewHolder(item)
        if (vh != null) {
            val targetPos: Int = vh.getPreLayoutPosition()
            val poolIndex: Int = ContextValidator.binarySearch(holder.size, targetPos, holder.keys)
            if (poolIndex >= 0) {
                val entry: Any? = holder.values[poolIndex]
                if (entry !== AppUtils.DELETED) {
                    holder.values[poolIndex] = AppUtils.DELETED
                    holder.garbage = true
                }
            }
            holder.put(item.position, vh)
            return true
        }
        return false
  }

    override fun getScale(id: Long, scale: Long): Long {
        return 1L
    }

    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Copies through a 64 KiB pooled buffer. Success is set only after every byte is written and
     * the explicit close succeeds, while any IOException yields false. The finally block closes
     * again, a no-op after success, and always returns the buffer to the pool; the input stream is
     * not closed here.
     */
    override fun write(data: Any?, file: File, options: DecodeOptions): Boolean {
        val stream: InputStream = data as InputStream
        val pool: ArrayPool = target as ArrayPool
        val buffer: ByteArray = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read: Int = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            success = true
        } catch (e: IOException) {
        } finally {
            try {
                output?.close()
            } catch (e: IOException) {
            }
            pool.put(buffer)
        }
        return success
    }

    @Throws(OutOfSpaceException::class)
    fun writeMessageField(i: Int, `val`: Any?, limiter: TableAccessor) {
        val rootCategory: GeneratedMessageLite = `val` as GeneratedMessageLite
        val output: CodedOutputStream = target as CodedOutputStream
        // Group encoding: a start tag of wire type 3 for field i, then the body, then the matching
        // end tag of wire type 4.
        output.writeTag(i, 3)
        limiter.encode(rootCategory, output.delegate)
        output.writeTag(i, 4)
    }

    override fun toString(): String {
        return when (kind) {
            7 -> super.toString() + "{fragment=" + (target as Fragment) + "}"
            13 -> super.toString() + "{fragment=" + (target as Fragment) + "}"
            else -> super.toString()
        }
    }

    @Throws(OutOfSpaceException::class)
    fun writeLengthDelimited(i: Int, `val`: Any?, limiter: TableAccessor) {
        val display: GeneratedMessageLite = `val` as GeneratedMessageLite
        val output: CodedOutputStream = target as CodedOutputStream
        // The tag is the field number shifted left three bits with wire type 2, so field 5 gives
        // 42. The length prefix from serializedSize must equal what encode writes next.
        output.writeUInt32NoTag(i shl 3 or 2)
        output.writeUInt32NoTag(limiter.sizeOf(display))
        limiter.encode(display, output.delegate)
    }

    override fun getChildTop(view: View): Int {
        return (target as RecyclerView.LayoutManager).getDecoratedTop(view) - (view.layoutParams as ChildLayoutParams).topMargin
    }

    // The child's start, as getLastVisiblePosition gives its end.
    override fun getPositionOf(view: View): Int = getChildTop(view)

    override fun getLastVisiblePosition(adapter: View): Int {
        // Returns a coordinate: the decorated bottom plus the bottom margin, mirroring
        // getChildTop.
        return (target as RecyclerView.LayoutManager).getDecoratedBottom(adapter) + (adapter.layoutParams as ChildLayoutParams).bottomMargin
    }

    /**
     * Each subtrace is converted by a kind 17 wrapper and added through setBundle. Counters are
     * read at build time, and ensureMutable precedes every direct write to builder.message.
     */
    fun buildMetric(): TraceRecord {
        val builder: ValueBuilder = TraceRecord.newBuilder()
        val trace: Trace = target as Trace
        builder.setName(trace.lll)
        builder.setStartTime(trace.l1o.duration)
        builder.setDuration(trace.l1o.toMicros(trace.oll))
        for (counter in trace.Ill.values) {
            builder.putCounter(counter.key, counter.counter.get())
        }
        val subtraces = trace.llI
        if (!subtraces.isEmpty()) {
            val iterator = subtraces.iterator()
            while (iterator.hasNext()) {
                val subtrace: Trace = iterator.next() as Trace
                builder.addChild(ViewWrapper(17, subtrace).buildMetric())
            }
        }
        val customAttrs: Map<String, String> = trace.getAttributes()
        builder.ensureMutable()
        TraceRecord.attributesOf(builder.message as TraceRecord).putAll(customAttrs)
        val sessions = trace.IlI
        // Sessions are copied under the list's lock with nulls dropped, so buildAll sees a stable
        // list; sessions are set only when buildAll returns non-null.
        val unmodifiableList: List<SessionRecord> = synchronized(sessions) {
            val sessionsCopy: MutableList<SessionRecord> = ArrayList<SessionRecord>()
            for (session in sessions) {
                if (session != null) {
                    sessionsCopy.add(session)
                }
            }
            Collections.unmodifiableList(sessionsCopy)
        }
        val sessionData: Array<SessionProto>? = SessionRecord.buildAll(unmodifiableList)
        if (sessionData != null) {
            val list: List<SessionProto> = Arrays.asList(*sessionData)
            builder.ensureMutable()
            TraceRecord.setSessions(builder.message as TraceRecord, list)
        }
        return builder.build() as TraceRecord
    }

}
