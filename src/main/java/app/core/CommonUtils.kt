/*
 * Shared static helpers live in the companion object. They build a styled label view and check ICU
 * data headers in a mapped buffer. They run Glide header parsers over a buffer or stream,
 * rewinding after each parser. They read content-provider rows into lists, load a protobuf
 * extension registry by reflection and get or create a view-model coroutine scope. LOCK guards
 * that scope creation, and the first label built fills the typeface cache in FontCache that all
 * later labels reuse. The class body adds slide hooks that return the view's current translation
 * and posts focus work to the main looper.
 */
package app.core

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.transition.FadeAndShortSlide
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.protobuf.ExtensionRegistryLite
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.util.ServiceConfigurationError
import java.util.Spliterator
import java.util.Spliterators
import java.util.logging.Level
import java.util.logging.Logger
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.media.tv.TvContract
import tss.t.tslauncher.feed.PlayerActivity
import tss.t.tslauncher.tv.R

abstract class CommonUtils() {
    companion object {
        val POOL: AppModule = AppModule(7)

        /**
         * Monitor used by getViewModelScope, so the lookup and the store of a new handle happen as
         * one step.
         */
        val LOCK = Any()

        /**
         * Plays a feed item's media in PlayerActivity, in a new task: its URL, format, titles and
         * id go in as the player reads them, and a live item plays as live.
         */
        @JvmStatic
        fun openPlayContent(context: Context, item: ContentItem) {
            val media = item.media ?: return
            context.startActivity(
                Intent(context, PlayerActivity::class.java)
                    .putExtra("url", media.url)
                    .putExtra("format", media.format?.name)
                    .putExtra("title", item.title)
                    .putExtra("subtitle", item.subtitle)
                    .putExtra("id", item.id)
                    .putExtra("live", item.type == FeedItemType.LIVE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        @JvmStatic
        fun createLabelView(i: Int, context: Context, s: String): TextView {
            val tv = TextView(context)
            tv.text = s
            tv.textSize = 11f
            var typeface = FontCache.cachedTypeface
            // The font is loaded only while the cache is empty. If loading throws,
            // Typeface.DEFAULT is cached instead, so later labels do not retry the load.
            if (typeface == null) {
                val r = runCatching { FontLoader.load(context.applicationContext, R.font.be_vietnam_pro_medium) }
                typeface = r.getOrNull() ?: Typeface.DEFAULT
                FontCache.cachedTypeface = typeface
            }
            tv.typeface = typeface
            tv.setTextColor(i)
            tv.maxLines = 1
            tv.background = UiHelper.roundedBackground(
                UiHelper.dpToPx(context, 8f), UiHelper.withAlpha(i, 0x26),
                UiHelper.dpToPxRounded(context, 1), UiHelper.withAlpha(i, 0x80)
            )
            tv.setPadding(
                UiHelper.dpToPxRounded(context, 7), UiHelper.dpToPxRounded(context, 1),
                UiHelper.dpToPxRounded(context, 7), UiHelper.dpToPxRounded(context, 1)
            )
            return tv
        }

        /**
         * Throws NullPointerException with message s only when o is null, and otherwise returns
         * without effect.
         */
        @JvmStatic
        fun checkNotNull(s: String, o: Any?) {
            if (o == null) { throw NullPointerException(s) }
        }

        /**
         * Uses absolute gets, so the buffer position never moves. For i = 16, bytes 16 to 22 must
         * equal the first seven characters of the literal, byte 23 must be 98 or 108 and byte 24
         * must be 47.
         */
        fun hasIcuDataMagic(buffer: MappedByteBuffer, i: Int): Boolean {
            var i2 = 0
            while (i2 < 7) {
                if (buffer.get(i + i2).toInt() != "icudt78b"[i2].code) { return false }
                i2++
            }
            val z = buffer.get(i + 7).toInt()
            return (z == 98 || z == 108) && buffer.get(i + 8).toInt() == 47
        }

        fun requireNonNullArgument(o: Any?) {
            checkNotNull("Argument must not be null", o)
        }

        /**
         * Wraps a walk over v's tree that keeps the nodes of class c in a sequential stream of
         * unknown size. It declares
         * the DISTINCT, ORDERED and NONNULL characteristics, which later stream operations may
         * rely on.
         */
        @JvmStatic
        fun streamAll(v: Node, c: Class<*>): Stream<Any?> {
            // Walks the tree from v in document order (v first, then each child's subtree).
            val nodes = sequence<Any?> {
                val stack = java.util.ArrayDeque<Node>().apply { push(v) }
                while (stack.isNotEmpty()) {
                    val node = stack.pop()
                    if (c.isInstance(node)) yield(node)
                    node.childNodes().asReversed().forEach { stack.push(it) }
                }
            }
            return StreamSupport.stream(Spliterators.spliteratorUnknownSize(nodes.iterator(), Spliterator.DISTINCT or Spliterator.ORDERED or Spliterator.NONNULL), false)
        }

        fun collectByKeys(c: ElementGroup?, ss: Array<String>?, map: Map<String, ElementGroup?>): ElementGroup? {
            // With no group, a null key array gives null and one key gives that key's map value
            // itself. Several keys give a new ElementGroup of their values, and an empty array
            // returns c, which is null here.
            if (c == null) {
                return if (ss == null) {
                    null
                } else if (ss.size == 1) {
                    map[ss[0]]
                } else if (ss.size > 1) {
                    val channels = ElementGroup()
                    for (key in ss) channels.add(map[key])
                    channels
                } else {
                    c
                }
            }
            // An existing group gets the looked-up values appended and is returned. A key missing
            // from the map adds null.
            if (ss != null && ss.size == 1) {
                c.add(map[ss[0]])
            } else if (ss != null && ss.size > 1) {
                for (key in ss) c.add(map[key])
            }
            return c
        }

        /**
         * Reads every row of the TV provider's channels using PROVIDER_COLUMNS and keeps each row's
         * column values. A null cursor gives an empty list,
         * and use closes the cursor.
         */
        fun queryAll(ag: AppContext): ArrayList<PreviewProgramItem> {
            val list = ArrayList<PreviewProgramItem>()
            ag.contentResolver.query(TvContract.Channels.CONTENT_URI, AppUtils4.PROVIDER_COLUMNS, null, null, null)?.use {
                // moveToFirst is false for an empty cursor, so the do-while body never runs on
                // one.
                c -> if (c.moveToFirst()) {
                    do { list.add(PreviewProgramItem.fromCursor(c)) } while (c.moveToNext())
                }
            }
            return list
        }

        /**
         * Reads an entry relative to the current position. Entries are 8 bytes apart with the int
         * 4 bytes in, and the value read is itself relative to that position. For position 100 and
         * i = 2, the int at 120 is read and 100 is added to it.
         */
        fun readOffset(buffer: MappedByteBuffer, i: Int): Int {
            val position = buffer.position()
            return buffer.getInt((i * 8) + position + 4) + position
        }

        /**
         * Tries each parser in list order and returns the first type that is not UNKNOWN. A null
         * buffer, an empty list or no match gives UNKNOWN.
         */
        @JvmStatic
        fun getImageType(list: List<ImageTypeParser>, buffer: ByteBuffer?): ImageHeaderParser.ImageType {
            if (buffer == null) { return UNKNOWN }
            val size = list.size
            for (i in 0 until size) {
                val type = try {
                    list[i].getType(buffer)
                } finally {
                    (buffer as Buffer).position(0)
                }
                if (type != UNKNOWN) { return type }
            }
            return UNKNOWN
        }

        /**
         * Gathers the thunks through bs.execute and collectThunks first. They run only afterwards,
         * one by one in list order, and each runs even if an earlier one threw.
         */
        suspend fun runEachSuspending(list: List<Mapper>, bs: SuspendBlock) {
            val thunks = ArrayList<suspend () -> Unit>()
            bs.execute { collectThunks(list, thunks) }
            // run every thunk; the first failure is thrown with the later ones suppressed
            var failure: Throwable? = null
            for (thunk in thunks) {
                try {
                    thunk()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        /** Adds each suspend thunk of list (a Mapper taking only its continuation) to thunks. */
        private fun collectThunks(list: List<Mapper>, thunks: ArrayList<suspend () -> Unit>) {
            for (mapper in list) {
                @Suppress("UNCHECKED_CAST")
                val thunk = mapper as suspend () -> Any?
                thunks.add { thunk(); Unit.instance }
            }
        }

        fun loadExtensionRegistry(): ExtensionRegistryLite? {
            val classLoader = CommonUtils::class.java.classLoader
            val name = when {
                // The first branch compares the class with itself, so the fixed loader name is
                // always the one used.
                ExtensionRegistryLite::class.java == ExtensionRegistryLite::class.java -> "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader"
                ExtensionRegistryLite::class.java.getPackage() != CommonUtils::class.java.getPackage() -> throw IllegalArgumentException(ExtensionRegistryLite::class.java.name)
                else -> ExtensionRegistryLite::class.java.getPackage().name + ".BlazeGenerated" + ExtensionRegistryLite::class.java.simpleName + "Loader"
            }
            // Loads and initialises the named class and checks a new instance. Reflection errors
            // other than ClassNotFoundException are rethrown wrapped in IllegalStateException.
            try {
                LoaderCheck.check(Class.forName(name, true, classLoader).getConstructor().newInstance())
            } catch (e: NoSuchMethodException) { throw IllegalStateException(e)
            } catch (e: InstantiationException) { throw IllegalStateException(e)
            } catch (e: IllegalAccessException) { throw IllegalStateException(e)
            } catch (e: InvocationTargetException) { throw IllegalStateException(e)
            } catch (e: ClassNotFoundException) {
                // no extension loaders are registered, so this list is always empty
                val iterator = try {
                    listOf<CommonUtils?>().iterator()
                } catch (t: Throwable) {
                    throw ServiceConfigurationError(t.message, t)
                }
                val serviceList = ArrayList<ExtensionRegistryLite>()
                while (iterator.hasNext()) {
                    try {
                        if (iterator.next() != null) { throw ClassCastException() }
                    } catch (t: ServiceConfigurationError) {
                        Logger.getLogger(RegistryLoader::class.java.name).logp(
                            Level.SEVERE,
                            "com.google.protobuf.GeneratedExtensionRegistryLoader",
                            "load",
                            "Unable to load ${ExtensionRegistryLite::class.java.simpleName}",
                            t,
                        )
                        continue
                    }
                    throw NullPointerException()
                }
                // One loaded registry is returned as is, none gives null, and two or more are
                // merged through the static combine method found by reflection.
                if (serviceList.size == 1) return serviceList.get(0)
                if (serviceList.size == 0) return null
                try {
                    return ExtensionRegistryLite::class.java.getMethod("combine", java.util.Collection::class.java).invoke(null, serviceList) as ExtensionRegistryLite
                } catch (e: NoSuchMethodException) { throw IllegalStateException(e)
                } catch (e: IllegalAccessException) { throw IllegalStateException(e)
                } catch (e: InvocationTargetException) { throw IllegalStateException(e) }
            }
            // a loaded generated loader is never returned
            throw NullPointerException()
        }

        /**
         * Reads flags from i. A clear 2 bit passes true as the second argument, and a set 4 bit
         * passes null instead of s. For i = 6 both bits are set, so openList receives false and null.
         */
        fun configureOptional(mt: StudioListener, yu: StudioList, s: String?, i: Int) {
            mt.openList(yu, (i and 2) == 0, if ((i and 4) != 0) null else s)
        }

        fun checkArgument(s: String, z: Boolean) { if (!z) { throw IllegalArgumentException(s) } }

        /**
         * Wraps a stream without mark support in RecyclableBufferedInputStream so that reset works.
         * Each parser then reads from the mark and is rewound afterwards, even if it throws.
         * Returns the first type that is not UNKNOWN.
         */
        fun getImageTypeFromStream(list: List<ImageTypeParser>, stream: InputStream?, gy: ArrayPool): ImageHeaderParser.ImageType {
            if (stream == null) { return UNKNOWN }
            val stream = if (stream.markSupported()) { stream } else { RecyclableBufferedInputStream(stream, gy) }
            // allow each parser to read up to 5 MB before rewinding
            stream.mark(5242880)
            val size = list.size
            for (i in 0 until size) {
                val type = try {
                    list[i].getType(stream)
                } finally {
                    stream.reset()
                }
                if (type != UNKNOWN) { return type }
            }
            return UNKNOWN
        }

        /**
         * Installs threadValue for context, then runs block with the continuation wrapped in a
         * DelegatingContinuation, or calls BlockRunner.run when block is null. The earlier thread
         * state is restored in finally even when the call throws.
         */
        fun withCoroutineContext(
            context: CoroutineContext,
            value: Any?,
            threadValue: Any?,
            block: ((Any?, Continuation<Any?>) -> Any?)?,
            continuation: Continuation<Any?>,
        ): Any? {
            val oldValue = updateThreadContext(context, threadValue)
            return try {
                val wrapped = DelegatingContinuation(continuation, context)
                val result = if (block == null) {
                    BlockRunner.run(block, value, wrapped)
                } else {
                    block(value, wrapped)
                }
                result
            } finally {
                restoreThreadContext(context, oldValue)
            }
        }

        /**
         * Returns the parser of the tree's root when that root is a Document. Otherwise each
         * call builds a new MarkupParser from a new DefaultConfig.
         */
        @JvmStatic
        fun findOrCreateRegistry(v: Node): MarkupParser {
            val dy = v.root() as? Document
            return dy?.parser ?: MarkupParser(DefaultConfig())
        }

        /**
         * Returns the StoreHandle stored under the job key, and on the first call creates one and
         * stores it there. Because both the check and the store run under LOCK, concurrent callers
         * get the same handle.
         */
        @JvmStatic
        fun getViewModelScope(gg: CloseableStore): StoreHandle {
            synchronized(LOCK) {
                var qj = gg.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY") as StoreHandle?
                if (qj == null) {
                    // Dispatchers.Main.immediate throws IllegalStateException when no main
                    // dispatcher is present, and the scope then uses EmptyCoroutineContext
                    // instead.
                    val dispatcher: CoroutineContext = try {
                        Dispatchers.Main.immediate
                    } catch (e: IllegalStateException) {
                        EmptyCoroutineContext
                    }
                    qj = StoreHandle(dispatcher + SupervisorJob())
                    gg.setCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", qj)
                }
                return qj
            }
        }

        /**
         * Scans every preview program row and keeps those whose channel_id equals channelId. A row
         * without channel_id counts as -1, so it is kept only when channelId is -1.
         */
        fun queryByChannelId(context: Context, channelId: Long): ArrayList<PreviewProgramItem> {
            val list = ArrayList<PreviewProgramItem>()
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(TvContract.PreviewPrograms.CONTENT_URI, PreviewProgramItem.PROJECTION, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val hc = PreviewProgramItem.fromCursor(cursor)
                        val l1 = hc.values.getAsLong("channel_id") ?: -1L
                        if (channelId == l1) { list.add(hc) }
                    } while (cursor.moveToNext())
                }
            } catch (e: IllegalArgumentException) {
                // the provider rejected the query; return what was read so far
            } finally {
                // Errors from close are swallowed, so they cannot replace the returned list or an
                // exception thrown from the try block.
                cursor?.let { try { it.close() } catch (_: Exception) {} }
            }
            return list
        }

        /**
         * Returns the first orientation other than -1 from the parsers in order, rewinding to the
         * mark after each one. A null stream, an empty list or no result gives -1.
         */
        fun getImageOrientation(list: List<ImageTypeParser>, stream: InputStream?, gy: ArrayPool): Int {
            if (stream == null) { return -1 }
            val stream = if (stream.markSupported()) { stream } else { RecyclableBufferedInputStream(stream, gy) }
            stream.mark(5242880)
            var orientation = -1
            for (p in list) {
                orientation = try {
                    p.getOrientation(stream, gy)
                } finally {
                    stream.reset()
                }
                if (orientation != -1) { break }
            }
            return orientation
        }
    }
    /**
     * Returns the view's current translationY, so the slide keeps the view's existing vertical
     * offset unless a subclass overrides this.
     */
    open fun getSlideTranslationY(
        slide: FadeAndShortSlide,
        group: ViewGroup,
        view: View,
        ints: IntArray,
    ): Float {
        return view.translationY;
    }

    abstract fun onIndexChanged(p0: Int);
    /**
     * Creates a Handler on the main looper and posts a FocusRequestTask built from i, 7 and this.
     * The task runs on a later main-thread pass, even when this is called from the main thread.
     */
    open fun notifyOnMain(i: Int) {
        Handler(Looper.getMainLooper()).post(FocusRequestTask(i, 7, this))
    }

    abstract fun onTypefaceChanged(p0: Typeface?);
    /**
     * Returns the view's current translationX, the horizontal counterpart of getSlideTranslationY.
     */
    open fun getSlideTranslationX(
        slide: FadeAndShortSlide,
        group: ViewGroup,
        view: View,
        ints: IntArray,
    ): Float {
        return view.translationX;
    }


}
