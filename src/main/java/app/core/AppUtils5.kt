/*
 * Groups static helpers on a companion object: glass-style background drawables switched by the
 * "liquid_glass" feature flag, HTTP-style header validation, index checks with formatted messages,
 * a 14-bit repacker and a prefix-coded integer reader over BitReader, an app-op permission check,
 * and coroutine timeout and exception plumbing. withTimeoutSafe runs its block under kotlinx's
 * withTimeoutOrNull. The abstract instance side routes decode into decodeBuffer and offers
 * view alpha and flag helpers. Those helpers cache their lookup results in mutable companion
 * fields, so every instance shares them.
 */
package app.core

import androidx.media3.common.Metadata
import android.app.AppOpsManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.Field
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withTimeoutOrNull
import tss.t.tslauncher.tv.R

abstract class AppUtils5 {

    companion object {
        /**
         * setViewFlags sets this after its first reflective lookup, so the lookup runs only once;
         * if the field is missing, viewFlagsField stays null and later calls return at once.
         */
        var viewFlagsReady = false
        var viewFlagsField: Field? = null
        /**
         * The first NoSuchMethodError in either alpha accessor sets this to false, and nothing
         * sets it back. From then on, every call in the process goes straight to View.alpha.
         */
        var alphaApiAvailable = true
        val channelTable = intArrayOf(1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8)
        val sampleRateTable = intArrayOf(-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1)
        val bitrateTable = intArrayOf(64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680)
        val sampleRateTableAlt = intArrayOf(8000, 16000, 32000, 64000, 128000, 22050, 44100, 88200, 176400, 352800, 12000, 24000, 48000, 96000, 192000, 384000)
        val frameSizeTableA = intArrayOf(5, 8, 10, 12)
        val frameSizeTableB = intArrayOf(6, 9, 12, 15)
        val frameSizeTableC = intArrayOf(2, 4, 6, 8)
        val frameSizeTableD = intArrayOf(9, 11, 13, 16)
        val frameSizeTableE = intArrayOf(5, 8, 10, 12)
        val defaultStateHolder = DefaultTint()
        val defaultRateHolder = DefaultShape()

        /**
         * Converts dp to px by display density, so radiusDp 12 at density 2.0 gives 24px for both
         * the drawable corners and the outline. Elevation is set only when the flag is on;
         * otherwise the view's current elevation stays as it is.
         */
        @JvmStatic
        fun applyGlassBackground(view: View, radiusDp: Float, style: GlassStyle, elevationDp: Float) {
            val density = view.resources.displayMetrics.density
            val radiusPx = radiusDp * density
            view.background = createGlassDrawable(view.context, radiusPx, style)
            view.outlineProvider = RoundedOutlineProvider(2, radiusPx)
            if (isLiquidGlassEnabled(view.context)) {
                view.elevation = elevationDp * density
            }
        }

        fun isLiquidGlassEnabled(context: Context): Boolean {
            return FeatureFlags.isEnabled(context, "liquid_glass")
        }

        /**
         * Takes name,value pairs in order, so an odd count is rejected before any work. A null
         * entry, an empty name or a character out of range throws IllegalArgumentException.
         */
        fun buildHeaders(vararg inputNameValuePairs: String?): Headers {
            if (inputNameValuePairs.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }

            // Make a defensive copy and clean it up.
            val inputNameValuePairs: Array<String?> = arrayOf(*inputNameValuePairs)
            for (i in inputNameValuePairs.indices) {
                val header = inputNameValuePairs[i] ?: throw IllegalArgumentException("Headers cannot be null")
                inputNameValuePairs[i] = StringUtils.trim(header).toString()
            }

            // Validate the name and value pairs.
            for (i in 0 until inputNameValuePairs.size step 2) {
                val name = inputNameValuePairs[i]!!
                val value = inputNameValuePairs[i + 1]!!
                require(name.isNotEmpty()) { "name is empty" }
                // Names allow only ASCII 33..126, so space, tab and control characters fail.
                // Values also allow space (32) and tab.
                name.forEachIndexed { index, c ->
                    require(c.code in 33..126) {
                        MessageFormats.format(
                            "Unexpected char %#04x at %d in header name: %s", c.code, index,
                            name,
                        )
                    }
                }
                value.forEachIndexed { index, c ->
                    require(c == '\t' || c.code in 32..126) {
                        MessageFormats.format(
                            "Unexpected char %#04x at %d in %s value", c.code,
                            index, name,
                        ) + if (MessageFormats.isEmpty(name)) "" else ": $value"
                    }
                }
            }

            // Headers receives the trimmed copy with the pairs in their original order.
            return Headers(inputNameValuePairs)
        }

        /**
         * Worked example for seed 1: seedHigh is 0, because the arithmetic shift spreads the sign
         * bit into 0 or -1. stateC is -2 and stateD is 1 shl 10 = 1024. The state is advanced 64
         * times before it is returned, so callers never see output taken straight from the
         * seed-derived words.
         */
        @JvmStatic
        fun createRandomState(seed: Int): RandomState {
            val seedHigh = seed shr 31
            val stateC = seed.inv()
            val random = RandomState()
            random.seed = seed
            random.seedHigh = seedHigh
            random.stateA = 0
            random.stateB = 0
            random.stateC = stateC
            random.stateD = (seed shl 10) xor (seedHigh ushr 4)
            require(seed or seedHigh or stateC != 0) { "Initial state must have at least one non-zero element." }
            var i = 0
            while (i < 64) {
                random.advance()
                i++
            }
            return random
        }

        // Rewrites 14-bit words held in 16-bit slots as one contiguous bit stream.
        fun unpackBitPairs(packed: ByteArray): BitReader {
            // When the first byte is 0x7F, 0x64, 0x40 or 0x71, the input array goes to BitReader
            // as is, with no swapping or repacking.
            val first = packed[0]
            if (first == 0x7F.toByte() ||
                first == 0x64.toByte() ||
                first == 0x40.toByte() ||
                first == 0x71.toByte()
            ) {
                return BitReader(packed.size, packed)
            }

            // Every other path works on a copy, so these rewrites never change the caller's array.
            val data = packed.copyOf()
            if (data[0] == 0xFE.toByte() ||
                data[0] == 0xFF.toByte() ||
                data[0] == 0x25.toByte() ||
                data[0] == 0xF2.toByte() ||
                data[0] == 0xE8.toByte()
            ) {
                // Swaps each adjacent byte pair, which reverses the byte order of every 16-bit
                // unit. With an odd length the last byte stays in place, because the loop stops at
                // size - 1.
                var i = 0
                while (i < data.size - 1) {
                    val temp = data[i]
                    data[i] = data[i + 1]
                    data[i + 1] = temp
                    i += 2
                }
            }

            val reader = BitReader(data.size, data)
            // The 0x1F test runs after the swap, so it sees the swapped first byte.
            if (data[0] == 0x1F.toByte()) {
                // work reads each 16-bit slot, skips its top 2 bits and keeps the low 14. reader
                // writes those 14 bits back at its own bit position, which moves 14 bits for every
                // 16 that work reads.
                var work = BitReader(data.size, data)
                while (work.bitsRemaining() >= 16) {
                    work.skipBits(2)
                    val value = work.readBits(14) and 16383
                    var remaining = 14
                    var byteLimit = minOf(8 - reader.bitOffset, 14)
                    var byteIndex = reader.pos
                    var order = 8 - reader.bitOffset - byteLimit
                    // The mask keeps the bits above bitOffset and the low order bits below the
                    // span being written. For example, with bitOffset 3: byteLimit is 5 and order
                    // is 0, and the low byte of 0xFF00 shr 3 is 0xE0. That keeps the 3 bits
                    // already written, and the value's top 5 bits fill the rest.
                    reader.buffer[byteIndex] = (reader.buffer[byteIndex].toInt() and (0xFF00 shr reader.bitOffset or ((1 shl order) - 1))).toByte()
                    reader.buffer[byteIndex] = (reader.buffer[byteIndex].toInt() or ((value ushr (remaining - byteLimit)) shl order)).toByte()
                    remaining -= byteLimit
                    var bits = remaining
                    byteIndex++
                    while (bits > 8) {
                        reader.buffer[byteIndex] = (value ushr (bits - 8)).toByte()
                        bits -= 8
                        byteIndex++
                    }
                    // The remaining low bits of value go at the top of the last byte, and its
                    // lowest 8 - bits bits are kept. From bitOffset 0: the first byte takes the
                    // top 8 bits, then bits = 6 and order = 2, so the low 6 bits land above the
                    // two kept bits.
                    order = 8 - bits
                    reader.buffer[byteIndex] = (reader.buffer[byteIndex].toInt() and ((1 shl order) - 1)).toByte()
                    reader.buffer[byteIndex] = (reader.buffer[byteIndex].toInt() or ((value and ((1 shl bits) - 1)) shl order)).toByte()
                    reader.skipBits(14)
                    reader.checkOffset()
                }
            }
            // Rewinds reader to the start of the array, so callers read the result from bit 0.
            reader.reset(data.size, data)
            return reader
        }

        /**
         * Focused must be added before the empty state set, because StateListDrawable uses the
         * first entry that matches and an empty set matches every state. The 10_000f radius is
         * larger than any view bound, so the corners are as round as the bounds allow.
         */
        fun createGlassStateDrawable(context: Context): StateListDrawable {
            val stateList = StateListDrawable()
            stateList.setEnterFadeDuration(120)
            stateList.setExitFadeDuration(120)
            stateList.addState(intArrayOf(android.R.attr.state_focused), GradientDrawable().apply {
                cornerRadius = 10_000f
                // -0x1 is 0xFFFFFFFF, which is opaque white.
                setColor(-0x1)
            })
            stateList.addState(intArrayOf(), ElevationShadowDrawable(context.resources.displayMetrics.density, 10_000f, GlassStyle.copy(GlassStyle.DEFAULT, 0x40000000, 210, 0, 56)))
            return stateList
        }

        /**
         * With the flag on, the px radius and the density go to ElevationShadowDrawable. Otherwise
         * the drawable is a plain rounded one filled with style.fillColor, and no other style
         * field is read.
         */
        @JvmStatic
        fun createGlassDrawable(context: Context, radius: Float, style: GlassStyle): Drawable {
            if (isLiquidGlassEnabled(context)) {
                return ElevationShadowDrawable(context.resources.displayMetrics.density, radius, style)
            }
            val drawable = StringFormatter.roundedDrawable(radius)
            drawable.setColor(style.fillColor)
            return drawable
        }

        /**
         * Returns -1 when the runtime permission is denied or the uid has no packages. Returns -2
         * when the permission is granted but its app op mode is not MODE_ALLOWED. Returns 0
         * otherwise, including for permissions that map to no app op.
         */
        fun checkPermissionOp(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            }

            val op = AppOpsManager.permissionToOp(permission) ?: return 0
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.isEmpty()) {
                    return -1
                }
                packageName = packages[0]!!
            }

            val mode = if (Process.myUid() == uid && context.packageName == packageName) {
                // On API 29+ the op is checked for the Binder calling uid first. Only if that is
                // allowed is it checked again for this uid with the op package name, so both must
                // allow it. A missing AppOpsManager yields mode 1, which is not MODE_ALLOWED and
                // so returns -2.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOps = context.getSystemService(AppOpsManager::class.java)
                    if (appOps == null) {
                        1
                    } else {
                        var result = appOps.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
                        if (result == 0) {
                            result = appOps.checkOpNoThrow(op, uid, context.opPackageName)
                        }
                        result
                    }
                } else {
                    // noteProxyOpNoThrow records the op as well as returning its mode.
                    context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                }
            } else {
                context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
            }

            return if (mode != AppOpsManager.MODE_ALLOWED) -2 else 0
        }

        /**
         * 0x33 alpha is 51/255, about 20% white. The stroke width is the density truncated to an
         * int but at least 1px: density 0.75 gives 0, raised to 1, and 2.625 gives 2.
         */
        @JvmStatic
        fun createFallbackDrawable(context: Context, radius: Float): Drawable {
            return if (isLiquidGlassEnabled(context)) {
                ElevationShadowDrawable(
                    context.resources.displayMetrics.density,
                    radius,
                    GlassStyle.copy(GlassStyle.DEFAULT, 0x33FFFFFF, 0, 0, 62),
                )
            } else {
                GradientDrawable().apply {
                    cornerRadius = radius
                    setColor(0x33FFFFFF)
                    setStroke(context.resources.displayMetrics.density.toInt().coerceAtLeast(1), 0x29FFFFFF)
                }
            }
        }


        /**
         * A null map clears every key. A missing or non-numeric max falls back to 3 and count to
         * 0, and numbers are truncated, so 5.0 stores 5. over is true only when overLimit is
         * exactly Boolean true. A deadline that isn't a String is passed as null, which
         * SharedPreferences treats as removing the key.
         */
        @JvmStatic
        fun saveAccountLimit(context: Context, accountLimit: Map<String, Any?>?) {
            val prefs = context.applicationContext.getSharedPreferences("ts_account_limit", 0)
            if (accountLimit == null) {
                prefs.edit().clear().apply()
                return
            }

            prefs.edit().apply {
                putInt("max", (accountLimit["max"] as? Number)?.toInt() ?: 3)
                putInt("count", (accountLimit["count"] as? Number)?.toInt() ?: 0)
                putBoolean("over", accountLimit["overLimit"] == true)
                putString("deadline", accountLimit["deadline"] as? String)
            }.apply()
        }

        /**
         * Accepts index == size, so with size 3 the values 0..3 pass; this suits insertion
         * positions rather than element access.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badIndexMessage(index, size, "index"))
            }
        }

        /**
         * Reads up to three 1 flags as a unary prefix t. After three 1s no closing 0 is read and
         * widths[3] is used, so widths needs four entries. Each prefix covers the range just past
         * the ranges of the shorter prefixes. For example, widths {2,4,6,8} with flags 1,1,0 give
         * t 2 and base 4+16 = 20, then 6 bits are read, which yields 20..83.
         */
        fun readUnaryIndexedValue(input: BitReader, widths: IntArray): Int {
            var k = 0
            var t = 0
            while (k < 3 && input.readFlag()) {
                t++
                k++
            }

            val width = widths[t]
            var base = 0
            var i = 0
            while (i < t) {
                base += 1 shl widths[i]
                i++
            }
            return base + input.readBits(width)
        }

        /**
         * Picks the message in order: a bad start first, then a bad end, then end before start.
         * For example, (2, 1, 5) reports "end index (1) must not be less than start index (2)".
         */
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
                throw IndexOutOfBoundsException(
                    if (fromIndex < 0 || fromIndex > size) {
                        badIndexMessage(fromIndex, size, "start index")
                    } else if (toIndex < 0 || toIndex > size) {
                        badIndexMessage(toIndex, size, "end index")
                    } else {
                        PlayerUtils.formatTemplate(
                            "end index (%s) must not be less than start index (%s)",
                            toIndex,
                            fromIndex,
                        )
                    },
                )
            }
        }

        /**
         * Every handler runs, even after another one throws. A handler's failure goes to the
         * current thread's uncaught handler, wrapped with the original added as suppressed, unless
         * the handler rethrew that same object. Afterwards the original always reaches the
         * uncaught handler as well, carrying the context as a suppressed throwable. A failure to
         * attach that is ignored so the report still happens.
         */
        @JvmStatic
        fun handleCoroutineException(exception: Throwable, context: CoroutineContext) {
            for (handler in ExceptionHandlers.handlers) {
                try {
                    handler.handleException(exception)
                } catch (handlerException: Throwable) {
                    val finalException = if (exception === handlerException) {
                        exception
                    } else {
                        RuntimeException(
                            "Exception while trying to handle coroutine exception",
                            handlerException,
                        ).also { wrapped ->
                            AppUtils3.addSuppressed(wrapped, exception)
                        }
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, finalException)
                }
            }

            try {
                AppUtils3.addSuppressed(exception, ContextHolderThrowable(context))
            } catch (ignored: Throwable) {
            }

            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        /**
         * A non-positive timeout returns null without running the block; otherwise the block runs
         * as a suspend lambda on the caller's scope and a timeout of that block gives null.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun withTimeoutSafe(timeMillis: Long, block: PairMapper): Any? {
            if (timeMillis <= 0) {
                return null
            }
            return withTimeoutOrNull(timeMillis) {
                (block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).invoke(this)
            }
        }

        /**
         * Recurses depth-first over the whole tree. Each view tagged "ts_glass" gets a new
         * StateListDrawable of its own, not one shared instance.
         */
        @JvmStatic
        fun applyGlassToTagged(context: Context, root: View) {
            if (AppHelpers2.equalsNullSafe(root.tag, "ts_glass")) {
                root.background = createGlassStateDrawable(context)
            }
            if (root is ViewGroup) {
                for (index in 0 until root.childCount) {
                    applyGlassToTagged(context, root.getChildAt(index))
                }
            }
        }

        @JvmStatic
        fun buildGuideItems(info: AssistantInfo, reason: app.core.ErrorCode): app.core.GuideItems {
            val steps = mutableListOf<GuideStep>()
            val actions = mutableListOf<AssistantAction>()

            if (!info.permissionGranted) {
                steps.add(GuideStep.PERMISSION)
                actions.add(AssistantAction.GRANT_PERMISSION)
            }
            if (!info.deviceSpeech && !info.serverSpeech) {
                steps.add(GuideStep.NO_RECOGNIZER)
                actions.add(AssistantAction.CHECK_SPEECH)
            }
            if (!info.isPaired()) {
                steps.add(GuideStep.PAIR_REMOTE)
            }

            steps.add(GuideStep.HOLD_KEY)
            steps.add(GuideStep.PRESS_KEY)
            // ON_SCREEN_MIC is offered only for MANUAL, and only when a retry is possible.
            if (reason == app.core.ErrorCode.MANUAL && info.canRetry()) {
                steps.add(GuideStep.ON_SCREEN_MIC)
            }
            // The first PAIR_REMOTE needs !isPaired and this one needs isPaired, so the step is
            // added at most once.
            if (info.isPaired() && info.devices.isEmpty() && reason != app.core.ErrorCode.NO_SPEECH) {
                steps.add(GuideStep.PAIR_REMOTE)
            }
            steps.add(GuideStep.PHONE_APP)

            if (!info.voiceKeyMapped && reason != app.core.ErrorCode.NO_SPEECH) {
                steps.add(GuideStep.MAP_VOICE_KEY)
            }

            if (info.canRetry()) {
                // Inserted at index 0, so TRY_AGAIN comes before every action added earlier.
                actions.add(0, AssistantAction.TRY_AGAIN)
            }
            if (steps.contains(GuideStep.PAIR_REMOTE)) {
                actions.add(AssistantAction.PAIR_REMOTE)
            }
            if (steps.contains(GuideStep.MAP_VOICE_KEY)) {
                actions.add(AssistantAction.KEY_SHORTCUTS)
            }
            if (reason == app.core.ErrorCode.NO_SPEECH && !actions.contains(AssistantAction.CHECK_SPEECH)) {
                actions.add(AssistantAction.CHECK_SPEECH)
            }
            actions.add(AssistantAction.DIAGNOSE)
            actions.add(AssistantAction.CLOSE)

            // Any other reason throws UnknownStateException after both lists are built.
            val titleRes = when (reason) {
                app.core.ErrorCode.MANUAL -> R.string.assistant_guide_title_manual
                app.core.ErrorCode.NO_SPEECH -> R.string.assistant_guide_title_no_speech
                app.core.ErrorCode.CANNOT_LISTEN -> R.string.assistant_guide_title_cannot
                else -> throw UnknownStateException()
            }

            // Only the steps are cut: to 4 for NO_SPEECH and 6 otherwise. For NO_SPEECH with
            // permission, recognizer, pairing, devices and key mapping all in place, the steps are
            // HOLD_KEY, PRESS_KEY, PHONE_APP. The actions are TRY_AGAIN (if canRetry),
            // CHECK_SPEECH, DIAGNOSE, CLOSE.
            val maxSteps = if (reason == app.core.ErrorCode.NO_SPEECH) 4 else 6
            return app.core.GuideItems(
                titleRes,
                ListUtils.takeFirst(ListUtils.immutableCopy(steps), maxSteps) as List<GuideStep>,
                ListUtils.immutableCopy(actions) as List<AssistantAction>,
            )
        }

        /**
         * Strict bound for element access, so with size 3 only 0..2 pass. A negative size with a
         * non-negative index throws IllegalArgumentException instead of IndexOutOfBoundsException.
         */
        fun checkIndexInSize(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                val message = when {
                    index < 0 -> PlayerUtils.formatTemplate("%s (%s) must not be negative", "index", index)
                    size >= 0 -> PlayerUtils.formatTemplate("%s (%s) must be less than size (%s)", "index", index, size)
                    else -> throw IllegalArgumentException(
                        StringFormatter.concatWithInt(size, "negative size: "),
                    )
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        /**
         * The index is checked before the size, so (-1, -5) gives the negative-index message
         * instead of throwing for the size.
         */
        fun badIndexMessage(index: Int, size: Int, desc: String): String {
            return when {
                index < 0 -> PlayerUtils.formatTemplate("%s (%s) must not be negative", desc, index)
                size < 0 -> throw IllegalArgumentException(StringFormatter.concatWithInt(size, "negative size: "))
                else -> PlayerUtils.formatTemplate("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }
    }

    abstract fun decodeBuffer(frame: TimedValue, buffer: ByteBuffer): Metadata?

    /**
     * On the first NoSuchMethodError it falls through to View.alpha, as every later call does via
     * the shared flag.
     */
    fun setViewAlpha(view: View, value: Float) {
        if (alphaApiAvailable) {
            try {
                view.transitionAlpha = value
                return
            } catch (ignored: NoSuchMethodError) {
                alphaApiAvailable = false
            }
        }
        view.alpha = value
    }

    /**
     * checkArgument requires position 0 and an accessible backing array at offset 0 before
     * decodeBuffer runs.
     */
    fun decode(frame: TimedValue): Metadata? {
        val buffer = frame.buffer
        MediaUtil.checkArgument(
            buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0,
        )
        return decodeBuffer(frame, buffer)
    }

    /**
     * Clears the bits in mask 12 (values 4 and 8) and ORs in flags unmasked, so any other bits in
     * flags are set as well. A missing field or an IllegalAccessException makes it do nothing.
     */
    fun setViewFlags(view: View, flags: Int) {
        if (!viewFlagsReady) {
            viewFlagsField = try {
                View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (ignored: NoSuchFieldException) {
                null
            }
            viewFlagsReady = true
        }

        val field = viewFlagsField ?: return
        try {
            val current = field.getInt(view)
            field.setInt(view, (current and 12.inv()) or flags)
        } catch (ignored: IllegalAccessException) {
        }
    }

    fun getViewAlpha(view: View): Float {
        if (alphaApiAvailable) {
            try {
                return view.transitionAlpha
            } catch (ignored: NoSuchMethodError) {
                alphaApiAvailable = false
            }
        }
        return view.alpha
    }
}
