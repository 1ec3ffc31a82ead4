/*
 * Gathers unrelated static helpers on the companion of an abstract class: bitmap conversion, local
 * endpoint discovery, media seeking, int and enum converters, array copying, file deletion, Opus
 * timing, a chunked binary parser, and byte serialization of network requests and URI trigger
 * sets. The helpers keep no mutable state between calls. The only shared values are the
 * EMPTY_OBJECTS and PROVIDER_COLUMNS arrays. Paired helpers must stay in step: stateToInt with
 * toWorkState, serializeNetworkRequest with deserializeNetworkRequest, and serializeUriSet with
 * deserializeUriSet. Each reader relies on the exact values and field order that its writer
 * produces.
 */
package app.core

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.view.KeyEvent
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.Inet4Address
import java.net.NetworkInterface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.zip.Inflater
import tss.t.tslauncher.notifications.TsNotificationListener

/**
 * Declares abstract members with no bodies. Every companion helper below is static and runs
 * without an instance, so none of them calls these members.
 */
abstract class AppUtils4 {
    abstract fun compareAndSetWaiters(future: TaskState, expect: LazyThreadHolder?, update: LazyThreadHolder?): Boolean
    abstract fun onFontRetrieved(typeface: Typeface, synchronous: Boolean)
    abstract fun compareAndSetValue(future: TaskState, expect: Any?, update: Any?): Boolean
    abstract fun onFontRetrievalFailed(reason: Int)
    abstract fun encodeUtf8(text: String, out: ByteArray, offset: Int, length: Int): Int
    abstract fun takeListeners(future: TaskState): CallbackNode?
    abstract fun takeWaiters(future: TaskState): LazyThreadHolder?
    abstract fun checkUtf8(bytes: ByteArray, index: Int, limit: Int): Int
    abstract fun putNext(waiter: LazyThreadHolder, next: LazyThreadHolder?)
    abstract fun compareAndSetListeners(future: TaskState, expect: CallbackNode?, update: CallbackNode?): Boolean
    abstract fun putThread(waiter: LazyThreadHolder, thread: Thread?)

    companion object {
        // Always returns a 256x256 ARGB_8888 bitmap. A BitmapDrawable that already holds an
        // ARGB_8888 bitmap is reused: it is returned as is when already 256x256, otherwise as a
        // filtered scaled copy. Any other drawable, including a BitmapDrawable whose bitmap uses a
        // different config, is drawn onto a new canvas.
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            val config = Bitmap.Config.ARGB_8888
            if (drawable is BitmapDrawable) {
                // A BitmapDrawable without a bitmap throws here instead of falling through to the
                // draw path.
                val source = drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
                if (source.config == config) {
                    if (source.width == 256 && source.height == 256) {
                        return source
                    }
                    return Bitmap.createScaledBitmap(source, 256, 256, true)
                }
            }
            // The current bounds are saved because setBounds changes the drawable itself, and
            // callers may still be using it.
            val bounds = drawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            val bitmap = Bitmap.createBitmap(256, 256, config)
            drawable.setBounds(0, 0, 256, 256)
            drawable.draw(Canvas(bitmap))
            // Restores the caller's bounds so that converting the drawable has no visible side
            // effect on it.
            drawable.setBounds(left, top, right, bottom)
            return bitmap
        }

        // Returns "host:port" only when the local server socket exists, is open and has a positive
        // port. Otherwise it returns null without looking up any address.
        @JvmStatic
        fun getLocalEndpoint(context: Context): String? {
            val server = RemoteServer.getInstance(context)
            val localPort = server.serverSocket?.localPort ?: -1
            val socket = server.serverSocket
            val port: Int? = if (socket == null || socket.isClosed || localPort <= 0) null else localPort
            if (port == null) return null

            // Prefer the IPv4 address of the active Wi-Fi or Ethernet network
            var host: String? = runCatching {
                val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = manager.activeNetwork ?: return@runCatching null
                val capabilities = manager.getNetworkCapabilities(activeNetwork)
                // A network with null capabilities is not rejected here; only a known non-Wi-Fi,
                // non-Ethernet transport ends this lookup with null.
                if (capabilities != null && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    return@runCatching null
                }
                // Takes the first IPv4 link address that is neither loopback nor link-local. Any
                // exception in this block becomes null through getOrNull, so the fallback below
                // runs.
                manager.getLinkProperties(activeNetwork)?.linkAddresses
                    ?.map { it.address }
                    ?.firstOrNull { it is Inet4Address && !it.isLoopbackAddress && !it.isLinkLocalAddress }
                    ?.hostAddress
            }.getOrNull()

            // Otherwise fall back to a site-local IPv4 address of any active interface
            if (host == null) {
                host = runCatching {
                    val interfaces: List<NetworkInterface> =
                        NetworkInterface.getNetworkInterfaces()?.let { Collections.list(it) } ?: emptyList()
                    // Interfaces are sorted by name so that the same address is chosen on each
                    // call when several qualify. Only site-local addresses (the 10/8, 172.16/12
                    // and 192.168/16 ranges) are accepted.
                    interfaces.filter { it.isUp && !it.isLoopback && !it.isVirtual }
                        .sortedWith(compareBy<NetworkInterface> { it.name })
                        .flatMap { Collections.list(it.inetAddresses) }
                        .firstOrNull {
                            it is Inet4Address && !it.isLoopbackAddress && !it.isLinkLocalAddress && it.isSiteLocalAddress
                        }
                        ?.hostAddress
                }.getOrNull()
            }
            return if (host != null) "$host:$port" else null
        }

        // Compares by identity against the shared marker, so an equal but distinct object does not
        // count as the marker.
        @JvmStatic
        fun isNoSegment(node: Any?): Boolean = node === app.core.ProfileInstallUtils.CLOSED
        // Codes 0 to 5 follow enum order and must match toWorkState exactly, or stored values will
        // decode to the wrong state.
        @JvmStatic
        fun stateToInt(state: WorkInfoState): Int = when(state) {
            WorkInfoState.ENQUEUED -> 0
            WorkInfoState.RUNNING -> 1
            WorkInfoState.SUCCEEDED -> 2
            WorkInfoState.FAILED -> 3
            WorkInfoState.BLOCKED -> 4
            WorkInfoState.CANCELLED -> 5
        }
        // Compares the signed byte, so it returns true for unsigned 0x00–0x7F and 0xC0–0xFF and
        // false for 0x80–0xBF.
        @JvmStatic
        fun isUtf8Trail(b: Byte): Boolean = b > -65.toByte()
        // Reads one attribute from the platform Animation_Activity style and returns its resource
        // id, or -1 when it is unset. The TypedArray is recycled before returning.
        @JvmStatic
        fun resolveThemeAttr(context: android.content.Context, attr: Int): Int {
            val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return resourceId
        }

        // Shared zero-length result of toArray. Callers can receive this same instance on every
        // call.
        @JvmField
        val EMPTY_OBJECTS = arrayOf<Any?>()
        // Throws when given the closed marker. Any other non-Segment value fails at the cast with
        // ClassCastException.
        @JvmStatic
        fun requireSegment(node: Any?): Segment {
            if (node === app.core.ProfileInstallUtils.CLOSED) {
                throw IllegalStateException("Does not contain segment")
            }
            return node as Segment
        }
        // Unwraps a FailureResult3 into a failed Result that carries its exception. Every other
        // value, including null, becomes a success.
        @JvmStatic
        fun wrapFailure(obj: Any?): Result<Any?> {
            if (obj is app.core.FailureResult3) {
                return Result.failure(obj.cause)
            }
            return Result.success(obj)
        }
        // Positive seconds seek forward and negative seconds seek back. Returns true once a seek,
        // fast-forward, rewind or key dispatch has been issued.
        @JvmStatic
        fun seekMediaPlayback(ctx: android.content.Context, seconds: Int): Boolean {
            val emptyList: List<MediaController> = emptyList()
            var activeSessions = emptyList
            val sessionManager = runCatching {
                ctx.getSystemService(MediaSessionManager::class.java)
            }.getOrNull()
            if (sessionManager != null) {
                // Tries all sessions first. If that throws, for example without permission, it
                // retries with the notification listener component.
                var sessions: Result<List<MediaController>> = runCatching {
                    sessionManager.getActiveSessions(null)
                }
                if (sessions.exceptionOrNull() != null) {
                    sessions = runCatching {
                        val component = ComponentName(
                            ctx,
                            TsNotificationListener::class.java
                        )
                        sessionManager.getActiveSessions(component)
                    }
                }
                val sessionError = sessions.exceptionOrNull()
                if (sessionError != null) {
                    Logger2.logWithError("MediaControl", "sessions: ${sessionError.message}", null)
                }
                activeSessions = sessions.getOrDefault(emptyList)
            }
            // Prefers a session in STATE_PLAYING (3) or STATE_BUFFERING (6) and falls back to
            // STATE_PAUSED (2). A controller whose state cannot be read yields null and is never
            // chosen.
            val controller = activeSessions.firstOrNull {
                getPlaybackStateCode(it) == 3 || getPlaybackStateCode(it) == 6
            } ?: activeSessions.firstOrNull { getPlaybackStateCode(it) == 2 }

            if (controller != null) {
                // Once a controller is chosen the method never reaches the key-event fallback. A
                // missing playback state returns false here.
                val state = controller.playbackState ?: return false
                val controls = controller.transportControls
                val canSeek = (state.actions and android.media.session.PlaybackState.ACTION_SEEK_TO) != 0L
                val currentPos = state.position
                return if (canSeek && currentPos >= 0L) {
                    val now = SystemClock.elapsedRealtime()
                    val duration = controller.metadata?.getLong(android.media.MediaMetadata.METADATA_KEY_DURATION) ?: 0L
                    val lastUpdate = state.lastPositionUpdateTime
                    val speed = if (state.playbackSpeed > 0f) state.playbackSpeed else 1.0f
                    // While playing, the reported position is extrapolated by elapsed time times
                    // speed. Example: position 60000 ms, last update 2000 ms ago, speed 1.0 gives
                    // 62000 ms.
                    val computedPos = if (state.state == android.media.session.PlaybackState.STATE_PLAYING && lastUpdate > 0) {
                        currentPos + ((now - lastUpdate) * speed).toLong()
                    } else {
                        currentPos
                    }
                    // Continuing the example with seconds = 10 gives 72000. If the duration is
                    // 70000, the target is clamped to 69000, one second before the end. With
                    // seconds = -30 from 20000, the target is clamped to 0.
                    var targetPos = computedPos + (seconds * 1000L)
                    if (targetPos < 0) targetPos = 0
                    if (duration > 0 && targetPos > duration - 1000L) {
                        targetPos = (duration - 1000L).coerceAtLeast(0L)
                    }
                    Logger2.log("MediaControl", "${controller.packageName}: seek ${state.position} \u2192 $targetPos")
                    controls.seekTo(targetPos)
                    true
                } else {
                    // Sessions that do not advertise ACTION_SEEK_TO get a step in the requested
                    // direction instead of an exact position.
                    val actionName = if (seconds >= 0) "fastForward" else "rewind"
                    Logger2.log("MediaControl", "${controller.packageName}: no seekTo, $actionName")
                    if (seconds >= 0) controls.fastForward() else controls.rewind()
                    true
                }
            }

            // Fallback: dispatch KEYCODE_MEDIA_FAST_FORWARD / REWIND to active media app
            val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // Reached only when no session was usable. Sends a down and up pair of media keys, and
            // only while music is playing.
            if (audioManager != null && audioManager.isMusicActive) {
                val keyCode = if (seconds >= 0) {
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                } else {
                    KeyEvent.KEYCODE_MEDIA_REWIND
                }
                val time = SystemClock.uptimeMillis()
                // Returns false if either dispatch throws; otherwise it returns true.
                return runCatching {
                    audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0))
                    audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_UP, keyCode, 0))
                }.isSuccess
            }
            return false
        }
        // Any exception from reading the state becomes null, so one misbehaving session cannot
        // stop the controller search.
        @JvmStatic
        fun getPlaybackStateCode(controller: MediaController): Int? {
            return try {
                controller.playbackState?.state
            } catch (e: Throwable) {
                null
            }
        }
        // Inverse of stateToInt. Any value outside 0 to 5 throws.
        @JvmStatic
        fun toWorkState(value: Int): WorkInfoState = when (value) {
            0 -> WorkInfoState.ENQUEUED
            1 -> WorkInfoState.RUNNING
            2 -> WorkInfoState.SUCCEEDED
            3 -> WorkInfoState.FAILED
            4 -> WorkInfoState.BLOCKED
            5 -> WorkInfoState.CANCELLED
            else -> throw IllegalArgumentException("Could not convert $value to State")
        }
        // flagValue results 0 to 4 map to themselves. Otherwise the raw value 6 becomes 5, but
        // only on API 30 and later; anything else throws, naming the value through
        // networkTypeName.
        @JvmStatic
        fun toStatusCode(value: Int): Int = when (StringFormatter.flagValue(value)) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> if (Build.VERSION.SDK_INT >= 30 && value == 6) {
                5
            } else {
                throw IllegalArgumentException("Could not convert ${LauncherUtils3.networkTypeName(value)} to int")
            }
        }
        // Copies a collection that may change size while it is iterated. The array is sized from
        // size(), grows if more elements appear, and is trimmed if fewer do.
        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size == 0) return EMPTY_OBJECTS
            val iterator = collection.iterator()
            // A non-empty size with an already exhausted iterator also yields the shared empty
            // array.
            if (!iterator.hasNext()) return EMPTY_OBJECTS
            var result = arrayOfNulls<Any>(size)
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grows by about 1.5 times. Example: a size of 4 that yields a fifth element
                    // grows the array to (12 + 1) >>> 1 = 6. If the arithmetic overflows, the size
                    // is capped at Int.MAX_VALUE - 2, and OutOfMemoryError is thrown when even
                    // that cannot grow.
                    val newSize = (index * 3 + 1) ushr 1
                    val grown = if (newSize <= index) Int.MAX_VALUE - 2 else newSize
                    if (grown <= index) throw OutOfMemoryError()
                    result = result.copyOf(grown)
                } else if (!iterator.hasNext()) {
                    // Fewer elements than reported: returns an exact-length copy. Example: 2 of 4
                    // gives length 2.
                    return result.copyOf(index)
                }
            }
        }
        // Input values 0 and 1 become 1 and 2. Any other value throws.
        @JvmStatic
        fun toBackoffPolicy(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
        }
        // Same shift as toBackoffPolicy: 0 and 1 become 1 and 2, and anything else throws.
        @JvmStatic
        fun toOutOfQuotaPolicy(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
        }
        // Fills destination when the reported size fits; otherwise it allocates an array of the
        // same component type. When destination has spare room, the slot after the last element is
        // set to null. Example: 3 elements into length 5 fill slots 0–2 and null slot 3.
        @JvmStatic
        fun toTypedArray(collection: Collection<*>, destination: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                // An empty collection also nulls slot 0 and returns destination itself.
                if (destination.size > 0) destination[0] = null
                return destination
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (destination.size > 0) destination[0] = null
                return destination
            }
            var result: Array<Any?> = if (size <= destination.size) {
                destination
            } else {
                // Reflection keeps the runtime element type of destination, so a String array
                // caller gets a String array back.
                val componentType = destination::class.java.componentType!!
                val arr = java.lang.reflect.Array.newInstance(componentType, size)
                @Suppress("UNCHECKED_CAST")
                arr as Array<Any?>
            }
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    val newSize = (index * 3 + 1) ushr 1
                    val grown = if (newSize <= index) Int.MAX_VALUE - 2 else newSize
                    if (grown <= index) throw OutOfMemoryError()
                    result = result.copyOf(grown)
                } else if (!iterator.hasNext()) {
                    // A result that is still destination is never trimmed; it is null-terminated
                    // instead. A filled-exactly destination is returned earlier without a null
                    // slot.
                    if (result === destination) {
                        destination[index] = null
                        return destination
                    }
                    return result.copyOf(index)
                }
            }
        }

        // Deletes files, and recursively the contents of directories. The directory itself is left
        // in place.
        @JvmStatic
        fun deleteRecursively(node: File): Boolean {
            if (!node.isDirectory) {
                // The result of delete is ignored, so a file always reports true.
                node.delete()
                return true
            }
            // An unreadable directory listing returns false without touching anything.
            val children = node.listFiles() ?: return false
            var allDeleted = true
            for (child in children) {
                // The recursive call comes first so that every child is still visited after an
                // earlier failure; the reverse order would short-circuit.
                allDeleted = deleteRecursively(child) && allDeleted
            }
            return allDeleted
        }
        // Follows the Opus TOC byte layout. The two low bits give the frame count code, and the
        // top five bits give the configuration, which sets the frame length. The result is in
        // microseconds.
        @JvmStatic
        fun getOpusFrameDuration(frameTypeInfo: Byte, frameLengthInfo: Byte): Long {
            val frameType = frameTypeInfo.toInt() and 0xFF
            // Code 3 takes the count from the low six bits of the following byte.
            val frameCount: Int = when (frameType and 0x03) {
                0 -> 1
                1, 2 -> 2
                else -> frameLengthInfo.toInt() and 0x3F
            }
            // Example: TOC 0xFC gives config 31, so 2500 shl 3 = 20000 µs, with code 0 meaning one
            // frame, for 20000 in total. TOC 0x0B gives config 1, so 20000 µs, times the second
            // byte's count.
            val configIndex = frameType shr 3
            // Duration of one frame in microseconds
            val frameDurationUs: Int = when {
                configIndex >= 16 -> 2500 shl (configIndex and 0x03)
                configIndex >= 12 -> 10000 shl (configIndex and 0x01)
                (configIndex and 0x03) == 3 -> 60000
                else -> 10000 shl (configIndex and 0x03)
            }
            return frameCount.toLong() * frameDurationUs
        }
        // Accepts only flagValue results 0 and 1 and passes them through unchanged. Any other
        // result throws UnknownStateException.
        @JvmStatic
        fun toBitFlag(value: Int): Int = when (StringFormatter.flagValue(value)) {
            0 -> 0
            1 -> 1
            else -> throw UnknownStateException()
        }
        // Has the same mapping as toBitFlag.
        @JvmStatic
        fun toBoolFlag(value: Int): Int = when (StringFormatter.flagValue(value)) {
            0 -> 0
            1 -> 1
            else -> throw UnknownStateException()
        }
        // Inverse direction of toStatusCode's raw values: 0 to 4 become 1 to 5. The value 5
        // becomes 6 only on API 30 and later.
        @JvmStatic
        fun toNetworkTypeValue(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> if (Build.VERSION.SDK_INT >= 30 && value == 5) {
                6
            } else {
                throw IllegalArgumentException("Could not convert $value to NetworkType")
            }
        }
        // Column names in a fixed order, so used as a projection, _id is index 0 and
        // internal_provider_flag4 is index 11.
        @JvmField
        val PROVIDER_COLUMNS = arrayOf(
            "_id", "package_name", "type", "display_name",
            "description", "app_link_intent_uri", "internal_provider_id",
            "internal_provider_data", "internal_provider_flag1", "internal_provider_flag2",
            "internal_provider_flag3", "internal_provider_flag4"
        )

        // Returns null on any malformed input and an empty list when no chunks follow the header.
        // Only "mesh" chunks produce entries; other chunk types are skipped.
        @JvmStatic
        fun parseSoundFile(buffer: WavChunkBuffer): java.util.ArrayList<Any>? {
            var effectiveBuffer = buffer
            // Parsing must begin at the buffer's first byte, since the header is read at fixed
            // offsets.
            if (effectiveBuffer.position != 0) return null
            effectiveBuffer.skipBytes(7)
            val magic = effectiveBuffer.readInt()
            if (magic == 0x64666C38) { // "dfl8": deflate-compressed payload
                val decompressed = WavChunkBuffer()
                // true selects raw deflate with no zlib header.
                val inflater = Inflater(true)
                val success = try {
                    TimerScheduler.inflateInto(effectiveBuffer, decompressed, inflater)
                } finally {
                    // end() runs even when inflation throws, which releases the inflater's native
                    // memory.
                    inflater.end()
                }
                if (!success) return null
                effectiveBuffer = decompressed
            } else if (magic != 0x72617720) { // "raw "
                return null
            }

            val actionKeys = java.util.ArrayList<Any>()
            var actionStart = effectiveBuffer.position
            val end = effectiveBuffer.limit
            while (actionStart < end) {
                val actionSize = effectiveBuffer.readInt()
                val actionEnd = actionStart + actionSize
                // Rejects a zero or negative size and any chunk that runs past the buffer end.
                // This guarantees that the loop always advances.
                if (actionEnd <= actionStart || actionEnd > end) return null

                val type = effectiveBuffer.readInt()
                if (type == 0x6D657368) { // "mesh"
                    val dictSize = effectiveBuffer.readInt()
                    // Caps the dictionary at 10000 floats before allocating. Each float is read
                    // from its raw IEEE bits.
                    if (dictSize < 0 || dictSize > 10000) return null

                    val rawTable = FloatArray(dictSize) {
                        Float.fromBits(effectiveBuffer.readInt())
                    }

                    val quadCount = effectiveBuffer.readInt()
                    if (quadCount < 0 || quadCount > 32000) return null

                    val log2 = kotlin.math.ln(2.0)
                    // Enough bits to hold a zigzag delta across the dictionary. Example: dictSize
                    // 100 gives ceil(log2 200) = 8 bits.
                    val bitsPerSymbol = kotlin.math.ceil(kotlin.math.ln(dictSize * 2.0) / log2).toInt()
                    val data = effectiveBuffer.data
                    val reader = BitReader(data.size, data)
                    // Bit reading starts at the buffer's current start byte, converted to bits.
                    reader.setPosition(effectiveBuffer.position * 8)

                    val expandedTable = FloatArray(quadCount * 5)
                    var tableIdx = 0
                    val lastVal = IntArray(5)

                    // Each of the five components is stored as a zigzag-encoded delta
                    for (i in 0 until quadCount) {
                        for (j in 0..4) {
                            val base = lastVal[j]
                            val zigzag = reader.readBits(bitsPerSymbol)
                            // Zigzag decoding maps 0, 1, 2, 3 to 0, -1, 1, -2. The result is added
                            // to the previous index of the same component, so each of the five
                            // columns is delta-coded separately.
                            val symbolIdx = ((zigzag shr 1) xor (-(zigzag and 1))) + base

                            if (symbolIdx >= dictSize || symbolIdx < 0) return null

                            expandedTable[tableIdx++] = rawTable[symbolIdx]
                            lastVal[j] = symbolIdx
                        }
                    }

                    // Rounds up to the next byte boundary. Example: bit 1003 becomes 1008.
                    reader.setPosition((reader.bitPosition() + 7) and 7.inv())
                    val actionCount = reader.readBits(32)
                    // Every action header takes at least 48 bits of the remaining data
                    val remainingBits = data.size.toLong() * 8L - reader.bitPosition().toLong()
                    if (actionCount < 0 || actionCount.toLong() * 48L > remainingBits) return null
                    val actions = arrayOfNulls<TimedQueue>(actionCount)

                    for (a in 0 until actionCount) {
                        val idSize = reader.readBits(8)
                        val id = reader.readBits(8)
                        val keyFrames = reader.readBits(32)

                        if (keyFrames < 0 || keyFrames > 128000) return null

                        // Example: quadCount 1000 gives ceil(log2 2000) = 11 bits for each
                        // key-frame delta.
                        val localBitsPerSymbol = kotlin.math.ceil(kotlin.math.ln(quadCount * 2.0) / log2).toInt()
                        val vertices = FloatArray(keyFrames * 3)
                        val normals = FloatArray(keyFrames * 2)

                        var last2 = 0

                        for (i in 0 until keyFrames) {
                            val zigzag2 = reader.readBits(localBitsPerSymbol)
                            // last2 is a running index into the expanded table. It resets to 0 for
                            // each action.
                            last2 += (zigzag2 shr 1) xor (-(zigzag2 and 1))

                            // Each row holds five floats, so the index must stay below quadCount
                            // before last2 * 5 is used.
                            if (last2 < 0 || last2 >= quadCount) return null

                            // First three components
                            vertices[i * 3] = expandedTable[last2 * 5]
                            vertices[i * 3 + 1] = expandedTable[last2 * 5 + 1]
                            vertices[i * 3 + 2] = expandedTable[last2 * 5 + 2]

                            // Last two components
                            normals[i * 2] = expandedTable[last2 * 5 + 3]
                            normals[i * 2 + 1] = expandedTable[last2 * 5 + 4]
                        }

                        actions[a] = TimedQueue(idSize, vertices, normals, id)
                    }

                    actionKeys.add(Key(actions))
                }

                // Jumps to the declared chunk end whatever the bit reader consumed, so chunk sizes
                // alone decide where the next chunk begins.
                effectiveBuffer.setPosition(actionEnd)
                actionStart = actionEnd
            }
            return actionKeys
        }
        // Writes the capability count and ids, then the transport count and ids. Before API 28, or
        // with no request, it returns an empty array.
        @JvmStatic
        fun serializeNetworkRequest(holder: NetworkRequestHolder): ByteArray {
            if (Build.VERSION.SDK_INT < 28) return ByteArray(0)
            val request = holder.request ?: return ByteArray(0)
            return ByteArrayOutputStream().use { baos ->
                ObjectOutputStream(baos).use { oos ->
                    val caps = FontCache.capabilityIds(request)
                    val transports = FontCache.transportIds(request)
                    oos.writeInt(caps.size)
                    for (c in caps) oos.writeInt(c)
                    oos.writeInt(transports.size)
                    for (t in transports) oos.writeInt(t)
                }
                // Read after the ObjectOutputStream is closed, so its buffered bytes have been
                // flushed into baos.
                baos.toByteArray()
            }
        }
        // An empty array or API below 28 gives a holder with a null request. Truncated or corrupt
        // data throws, since nothing here catches it.
        @JvmStatic
        fun deserializeNetworkRequest(b: ByteArray): NetworkRequestHolder {
            if (Build.VERSION.SDK_INT < 28 || b.isEmpty()) return NetworkRequestHolder(null)
            val request = ByteArrayInputStream(b).use { bais ->
                ObjectInputStream(bais).use { ois ->
                    val capsSize = ois.readInt()
                    val caps = IntArray(capsSize) { ois.readInt() }
                    val transportsSize = ois.readInt()
                    val transports = IntArray(transportsSize) { ois.readInt() }
                    // Reads happen in the same order as serializeNetworkRequest writes them, with
                    // capabilities first.
                    buildNetworkRequest(caps, transports)
                }
            }
            return NetworkRequestHolder(request)
        }

        // An empty set becomes a zero-length array with no stream header. deserializeUriSet treats
        // that as empty.
        @JvmStatic
        fun serializeUriSet(uris: Set<UriTrigger>): ByteArray {
            if (uris.isEmpty()) return ByteArray(0)
            return ByteArrayOutputStream().use { baos ->
                ObjectOutputStream(baos).use { oos ->
                    oos.writeInt(uris.size)
                    for (trigger in uris) {
                        // writeUTF throws UTFDataFormatException for strings over 65535 encoded
                        // bytes.
                        oos.writeUTF(trigger.uri.toString())
                        oos.writeBoolean(trigger.includeDescendants)
                    }
                }
                baos.toByteArray()
            }
        }
        @JvmStatic
        fun deserializeUriSet(b: ByteArray): LinkedHashSet<UriTrigger> {
            val uris = LinkedHashSet<UriTrigger>()
            // Insertion order follows the serialized order.
            if (b.isEmpty()) return uris
            ByteArrayInputStream(b).use { bais ->
                try {
                    ObjectInputStream(bais).use { ois ->
                        val size = ois.readInt()
                        for (i in 0 until size) {
                            val uriStr = ois.readUTF()
                            val descendants = ois.readBoolean()
                            uris.add(UriTrigger(Uri.parse(uriStr), descendants))
                        }
                    }
                } catch (e: IOException) {
                    // An IOException is logged, and whatever entries were read before it are still
                    // returned.
                    e.printStackTrace()
                }
            }
            return uris
        }
        // Needs at least 12 bytes, or indexing throws. Returns the packet itself plus two 8-byte
        // longs in native byte order.
        @JvmStatic
        fun wrapOpusPacket(packet: ByteArray): ArrayList<Any> {
            // Little-endian 16-bit value from bytes 10 and 11.
            val packed = ((packet[11].toInt() and 0xFF) shl 8) or (packet[10].toInt() and 0xFF)
            // Treats the value as a count of 48 kHz samples and converts it to nanoseconds.
            // Example: 312 gives 312 × 10^9 / 48000 = 6500000.
            val duration = packed * 1000000000L / 48000L
            val result = ArrayList<Any>(3)
            result.add(packet)
            result.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(duration).array())
            // Second long is always the fixed value 80000000.
            result.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())

            return result
        }
    }
}
