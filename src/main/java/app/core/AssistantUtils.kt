/*
 * Groups helpers for directional focus geometry over Rects, sRGB and CIE L* color conversion,
 * blocking waits and combinators over PendingTask and CompletionSource, and a chained hash index
 * with width-adaptive bucket arrays; it also computes work scheduling times, writes key-mapping
 * JSON, and handles assistant-panel and activity launches. The focus helpers build on each other:
 * isCandidateBetter uses isInDirectionBand and getGapInDirection, all keyed by the integer
 * directions 17, 33, 66 and 130 and throwing IllegalArgumentException for any other value. The
 * task helpers all settle results through getTaskResult, and awaitTask and awaitTaskNoTimeout
 * refuse to run on the main thread. The hash helpers share one layout: createArrayOfSize picks the
 * bucket array, getArrayElement and setArrayElement read and write it, and findIndexInHash uses
 * mergeBits to unlink entries. The only shared state is the mutable cachedFlag field and the
 * example rotation counter kept in the ts_assistant preferences.
 */
package app.core

import androidx.core.graphics.ColorUtils
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.UserManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import tss.t.tscore.dtos.YTVideoDTO
import tss.t.tslauncher.assistant.KeyMappingsActivity
import tss.t.tslauncher.assistant.VoiceDiagnosticsActivity
import tss.t.tslauncher.screensaver.ScreensaverActivity
import tss.t.tslauncher.tv.R

object AssistantUtils {

    /**
     * Math.getExponent reports 1024 only for NaN and infinities, so this is true for every finite
     * value, including zero and subnormals (which report -1023).
     */
    @JvmStatic
    fun isNormalDouble(value: Double): Boolean {
        return Math.getExponent(value) <= 1023
    }
    /**
     * Returns the significand as an integer: the low 52 stored bits, with the implicit leading bit
     * added for values whose exponent is above -1023, while zero and subnormals are shifted left
     * once in place of adding that bit. Example: 1.0 has stored bits 0 and exponent 0, giving
     * 4503599627370496 (2^52); 1.5 gives 2^52 + 2^51.
     */
    @JvmStatic
    fun doubleToMantissaBits(value: Double): Long {
        // Rejects NaN and infinities with an argument error before any bits are read.
        LauncherUtils2.requireArgument("not a normal value", isNormalDouble(value))
        val exponent = Math.getExponent(value)
        var bits = value.toRawBits() and 4503599627370495L
        if (exponent == -1023) {
            bits = bits shl 1
        } else {
            bits = bits or 4503599627370496L
        }
        return bits
    }
    @JvmField
    val RGB_TO_LMS: Array<FloatArray> = arrayOf<FloatArray>(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )
    @JvmField
    val LMS_TO_RGB: Array<FloatArray> = arrayOf<FloatArray>(
        floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )
    /**
     * Blocks the calling thread until the task settles, then returns its result through
     * getTaskResult, which throws for canceled or failed tasks. It refuses to run on the main
     * thread or on a looper thread named GoogleApiHandler, and a null task is rejected by the
     * checks.
     */
    @JvmStatic
    fun awaitTaskNoTimeout(
        task: PendingTask
    ): Any? {
        Checks.checkNotOnMainThread("Must not be called on the main application thread")
        val looper: Looper? = Looper.myLooper()
        if ((looper != null && looper.getThread().getName() == "GoogleApiHandler")) {
            throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
        }
        Checks.checkNotNullWithMessage("Task must not be null", task)
        // A canceled task is already settled, so no listener is registered and the outcome comes
        // straight from getTaskResult.
        if (task.isCanceled()) {
            return getTaskResult(task)
        }
        // One wrapper serves as success, completion and failure listener, all on the direct
        // executor so they run on whichever thread settles the task; the await below depends on
        // one of them releasing the latch held in wrapper.target.
        val wrapper = ViewWrapper(26)
        val direct = TaskExecutors.DIRECT
        task.onSuccessTask(
            direct,
            wrapper
        )
        task.continueWith(direct, wrapper)
        task.addOnFailureListener(direct, wrapper)
        (wrapper.target as CountDownLatch).await()
        return getTaskResult(task)
    }
    @JvmField
    val SRGB_TO_XYZ: Array<FloatArray> = arrayOf<FloatArray>(
        floatArrayOf(0.41233894.toFloat(), 0.35762063.toFloat(), 0.18051042.toFloat()),
        floatArrayOf(0.2126.toFloat(), 0.7152.toFloat(), 0.0722.toFloat()),
        floatArrayOf(0.01932141.toFloat(), 0.11916382.toFloat(), 0.9503448.toFloat())
    )
    /**
     * Reference white used by labToArgb: the three entries scale the X, Y and Z components, with Y
     * at 100.
     */
    val WHITE_POINT_D65: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)
    /**
     * Decides whether rect1 should beat rect2 as the next focus target from focusedRect. It
     * returns true only when rect1 overlaps the focused rect's band perpendicular to the direction
     * and rect2 does not; then rect1 wins if rect2 is not wholly past the focused edge, if the
     * direction is horizontal (17 or 66), or if rect1's gap is smaller than rect2's far-edge
     * distance. Every other combination returns false.
     */
    fun isCandidateBetter(
        direction: Int,
        focusedRect: Rect,
        rect1: Rect,
        rect2: Rect
    ): Boolean {
        val inBand1 = isInDirectionBand(direction, focusedRect, rect1)
        val inBand2 = isInDirectionBand(direction, focusedRect, rect2)
        if (!inBand2 && inBand1) {
            if (direction != 17) {
                if (direction != 33) {
                    if (direction != 66) {
                        if (direction != 130) {
                            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                        }
                        // For 130, rect2 reaching above the focused bottom edge means it is not
                        // entirely beyond it, so rect1 wins.
                        if (focusedRect.bottom > rect2.top) {
                            return true
                        }
                    } else if (focusedRect.right > rect2.left) {
                        return true
                    }
                } else if (focusedRect.top < rect2.bottom) {
                    return true
                }
            } else if (focusedRect.left < rect2.right) {
                return true
            }
            // For the horizontal directions a banded rect1 always wins once the edge checks fail;
            // only 33 and 130 go on to the distance comparison.
            if (direction == 17 || direction == 66) {
                return true
            }
            val majorAxisDistance1: Int = getGapInDirection(
                direction,
                focusedRect,
                rect1
            )
            // Distance from the focused rect to the far edge of rect2.
            val farEdgeDistance: Int = when (direction) {
                17 -> focusedRect.left - rect2.left
                33 -> focusedRect.top - rect2.top
                66 -> rect2.right - focusedRect.right
                130 -> rect2.bottom - focusedRect.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // Clamped to at least 1 so a rect2 whose far edge lines up with the focused edge still
            // yields a positive bound. Example for 130: focused bottom 100 and rect1 top 120 give
            // a gap of 20; rect2 bottom 200 gives 100, and 20 < 100 returns true.
            val length: Int = Math.max(
                1,
                farEdgeDistance
            )
            if (majorAxisDistance1 < length) {
                return true
            }
        }
        return false
    }
    @JvmStatic
    fun failedTask(
        exception: Exception
    ): CompletionSource {
        val source: CompletionSource = CompletionSource()
        source.setException(exception)
        return source
    }
    /**
     * Returns the value under key only when it is a String that StringUtils.isBlank reports as
     * non-blank; missing keys, non-string values and blank strings all give null.
     */
    @JvmStatic
    fun getNonBlankString(
        key: String,
        bundle: Map<String?, Any?>
    ): String? {
        val obj: Any? = bundle.get(key)
        val s: String? = (if ((obj is String)) obj else null)
        if (s != null) {
            if (!StringUtils.isBlank(s)) {
                return s
            }
        }
        return null
    }
    /**
     * Finds the entry matching key (and value, when values is non-null) in a chained hash table
     * and unlinks it, returning its 0-based index or -1. table holds, per bucket, the 1-based
     * index of the chain head, with 0 meaning empty; each next word packs the hash bits above mask
     * with the 1-based index of the following entry in the bits under mask. The keys and values
     * slots at the returned index are left untouched.
     */
    fun findIndexInHash(
        key: Any?,
        value: Any?,
        mask: Int,
        table: Any?,
        next: IntArray,
        keys: Array<Any?>,
        values: Array<Any?>?
    ): Int {
        val hash: Int = AppHelpers.hashOf(
            key
        )
        // Example: with mask 7 and hash 0x2B, the bucket is 3 and hash2 is 0x28, which must equal
        // the high bits stored in a candidate's next word before keys are compared.
        val idx0: Int = (hash and mask)
        var idx1: Int = getArrayElement(
            idx0,
            table
        )
        if (idx1 == 0) {
            return -1
        }
        val nextMask: Int = mask.inv()
        val hash2: Int = hash and nextMask
        var prev = -1
        while (true) {
            val overrideFlag = next[idx1 - 1]
            // Comparing the stored high hash bits first skips the equality calls for most
            // non-matching entries in the same chain.
            if (((overrideFlag and nextMask) == hash2) &&
                AppHelpers2.areEqual(key, keys[idx1 - 1]) &&
                (values == null || AppHelpers2.areEqual(value, values[idx1 - 1]))) {
                val nextIdx: Int = (overrideFlag and mask)
                // A match at the chain head rewrites the bucket itself; a later match rewrites
                // only the low bits of its predecessor's next word through mergeBits, so the
                // predecessor keeps its own hash bits.
                if (prev == -1) {
                    setArrayElement(
                        idx0,
                        nextIdx,
                        table
                    )
                } else {
                    next[prev - 1] =
                        mergeBits(
                            next[prev - 1],
                            nextIdx,
                            mask
                        )
                }
                return idx1 - 1
            }
            val nextIdx: Int = (overrideFlag and mask)
            // A next index of 0 ends the chain, so the key is absent.
            if (nextIdx == 0) {
                break
            }
            prev = idx1
            idx1 = nextIdx
        }
        return -1
    }
    /**
     * Suspends until the producer's channel is closed, then runs callback. The check requires the
     * caller's Job to be the scope itself, so it must be called from inside the producer's own
     * coroutine. Because callback sits in finally, it also runs when the wait ends by
     * cancellation.
     */
    suspend fun awaitCloseSuspend(
        scope: CoroutineScope,
        callback: () -> Unit
    ) {
        if (coroutineContext[Job] !== scope) {
            throw IllegalStateException("awaitClose() can only be invoked from the producer context")
        }
        try {
            suspendCancellableCoroutine<kotlin.Unit> { continuation ->
                (scope as ProducerScope<*>).invokeOnClose { continuation.resume(kotlin.Unit) }
            }
        } finally {
            callback()
        }
    }
    /**
     * Launches the screen or settings page for a panel action and reports whether it was handled.
     * PAIR_REMOTE returns whatever openSettingsPage returns, the other listed actions report true
     * once startActivity or open returns, unlisted actions give false, and any Throwable from the
     * launch becomes false rather than propagating.
     */
    @JvmStatic
    fun handleAssistantAction(
        context: ContextWrapper,
        action: AssistantAction
    ): Boolean {
        return try {
            when (action) {
                AssistantAction.PAIR_REMOTE -> LauncherHelper.openSettingsPage(
                    context,
                    HomeSettingsTarget.BLUETOOTH
                )

                AssistantAction.KEY_SHORTCUTS -> {
                    context.startActivity(
                        Intent(
                            context,
                            KeyMappingsActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    true
                }

                AssistantAction.CHECK_SPEECH -> {
                    PersonalizeLauncher.open(context, "assistant")
                    true
                }

                AssistantAction.DIAGNOSE -> {
                    context.startActivity(
                        Intent(
                            context,
                            VoiceDiagnosticsActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    true
                }

                else -> false
            }
        } catch (_: Throwable) {
            false
        }
    }
    val NULL_TYPE: PlayCoreLogger = PlayCoreLogger(6, "NULL", false)
    val UNINITIALIZED_TYPE: PlayCoreLogger = PlayCoreLogger(6, "UNINITIALIZED", false)
    /**
     * Tests whether to overlaps from on the axis perpendicular to direction: vertical overlap for
     * 17 and 66, horizontal overlap for 33 and 130. Edges that only touch count as overlapping,
     * since both comparisons are inclusive; 33 passes over the inner checks and falls through to
     * the horizontal test together with 130.
     */
    fun isInDirectionBand(
        direction: Int,
        from: Rect,
        to: Rect
    ): Boolean {
        if (direction != 17) {
            if (direction != 33) {
                if (direction == 66) {
                    return to.bottom >= from.top && to.top <= from.bottom
                }
                if (direction != 130) {
                    throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
            }
            return to.right >= from.left && to.left <= from.right
        }
        return to.bottom >= from.top && to.top <= from.bottom
    }
    // Whether dest lies in the given direction from source.
    fun isCandidate(
        direction: Int,
        source: Rect,
        dest: Rect
    ): Boolean {
        // dest qualifies when its leading edge is past the source's (or it starts at or beyond the
        // source's far edge) and its far edge is strictly past the source's far edge. Example for
        // 130: source top 0, bottom 100; dest top 50, bottom 150 passes, while dest top 50, bottom
        // 90 fails because 100 is not below 90.
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    }
                    val top: Int = source.top
                    val destTop: Int = dest.top
                    if ((top < destTop || source.bottom <= destTop) && source.bottom < dest.bottom) {
                        return true
                    }
                } else {
                    val left: Int = source.left
                    val destLeft: Int = dest.left
                    if ((left < destLeft || source.right <= destLeft) && source.right < dest.right) {
                        return true
                    }
                }
            } else {
                val bottom: Int = source.bottom
                val destBottom: Int = dest.bottom
                if ((bottom > destBottom || source.top >= destBottom) && source.top > dest.top) {
                    return true
                }
            }
        } else {
            val right: Int = source.right
            val destRight: Int = dest.right
            if ((right > destRight || source.left >= destRight) && source.left > dest.left) {
                return true
            }
        }
        return false
    }
    /**
     * Completes with an empty list for no tasks; otherwise waits for all of them through
     * whenAllTasks and attaches DetailsCallback, built from the same list, as a success listener
     * on the background executor, returning the task that call gives back.
     */
    fun whenAll(
        vararg tasks: PendingTask
    ): CompletionSource {
        if (tasks.isEmpty()) {
            return completedTask(
                emptyList<Any?>()
            )
        }
        val asList: List<PendingTask> = tasks.asList()
        val executor = TaskExecutors.BACKGROUND
        if (asList.isEmpty()) {
            return completedTask(
                emptyList<Any?>()
            )
        }
        return whenAllTasks(
            asList
        ).addOnSuccessListener(
            executor,
            DetailsCallback(
                asList
            )
        )
    }
    var cachedFlag: Boolean? = null
    /**
     * Builds the report options in the fixed order offensive, sexual, dangerous, wrong, other,
     * pairing each stable key with its label localized through context.
     */
    @JvmStatic
    fun buildReportReasons(
        context: Context
    ): List<Pair<String, String>> {
        return ArrayUtils.toList(
            *arrayOf<Pair<String, String>>(
                Pair(
                    "offensive",
                    context.getString(R.string.assistant_report_offensive)
                ),
                Pair(
                    "sexual",
                    context.getString(R.string.assistant_report_sexual)
                ),
                Pair(
                    "dangerous",
                    context.getString(R.string.assistant_report_dangerous)
                ),
                Pair(
                    "wrong",
                    context.getString(R.string.assistant_report_wrong)
                ),
                Pair(
                    "other",
                    context.getString(R.string.assistant_report_other)
                )
            )
        )
    }

    /**
     * Converts a CIE L* lightness into the ARGB of the neutral gray with that lightness, taking a*
     * and b* as zero so X, Y and Z all come from the same f. L* below 1 and above 99 return fixed
     * colors without any computation; 903.2963 and 0.008856452 are the CIELAB kappa and epsilon
     * that switch between the linear and cubic branches.
     */
    fun labToArgb(lStar: Float): Int {
        if (lStar < 1.0f) {
            return -16777216
        }
        if (lStar > 99.0f) {
            return -1
        }
        val f: Float = (lStar + 16.0f) / 116.0f
        // Example: L* 50 gives f = 66/116 = 0.569 and Y = 0.184, scaled to 18.42; X and Z become
        // 17.51 and 20.06 after the white-point scaling below.
        val yy: Float = if (lStar > 8.0f) (f * f * f) else (lStar / 903.2963f)
        val z2: Float = f * f * f
        val y2: Boolean = z2 > 0.008856452f
        val x2: Float = if (y2) z2 else ((f * 116.0f - 16.0f) / 903.2963f)
        val zz: Float = if (y2) z2 else ((f * 116.0f - 16.0f) / 903.2963f)
        return ColorUtils.XYZToColor(
            (x2 * WHITE_POINT_D65[0]).toDouble(),
            (yy * WHITE_POINT_D65[1]).toDouble(),
            (zz * WHITE_POINT_D65[2]).toDouble()
        )
    }
    /**
     * Reads a bucket from a table made by createArrayOfSize, masking byte and short elements so
     * they read as unsigned: a stored byte of -1 reads as 255. Any array that is neither ByteArray
     * nor ShortArray is cast to IntArray.
     */
    fun getArrayElement(
        i: Int,
        array: Any?
    ): Int {
        if (array is ByteArray) {
            return array[i].toInt() and 255
        }
        if (array is ShortArray) {
            return array[i].toInt() and 65535
        }
        return (array as IntArray)[i]
    }
    /**
     * Starts the screensaver activity with reason in the "reason" extra; launch failures are
     * logged with the Screensaver tag and never reach the caller.
     */
    @JvmStatic
    fun startScreensaver(
        context: Context,
        reason: String
    ) {
        try {
            context.startActivity(
                Intent(
                    context,
                    ScreensaverActivity::class.java
                ).putExtra("reason", reason).addFlags(268500992)
            )
        } catch (e: Throwable) {
            LogHelper.logPrefixed("start: ", e.message, "Screensaver")
        }
    }
    /**
     * Same wait as awaitTaskNoTimeout, but throws TimeoutException when the latch is not released
     * within the timeout; the listeners stay registered on the task, since nothing removes them.
     */
    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    @JvmStatic
    fun awaitTask(
        task: PendingTask,
        timeout: Long,
        unit: TimeUnit
    ): Any? {
        Checks.checkNotOnMainThread("Must not be called on the main application thread")
        val looper: Looper? = Looper.myLooper()
        if ((looper != null && looper.getThread().getName() == "GoogleApiHandler")) {
            throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
        }
        Checks.checkNotNullWithMessage("Task must not be null", task)
        Checks.checkNotNullWithMessage("TimeUnit must not be null", unit)
        if (task.isCanceled()) {
            return getTaskResult(task)
        }
        val wrapper = ViewWrapper(26)
        val direct = TaskExecutors.DIRECT
        task.onSuccessTask(
            direct,
            wrapper
        )
        task.continueWith(direct, wrapper)
        task.addOnFailureListener(direct, wrapper)
        if (!(wrapper.target as CountDownLatch).await(timeout, unit)) {
            throw TimeoutException("Timed out waiting for Task")
        }
        return getTaskResult(task)
    }
    /**
     * Writes a bucket, truncating value to the element width; to read back unchanged through
     * getArrayElement, value must fit 0..255 in a ByteArray and 0..65535 in a ShortArray.
     */
    fun setArrayElement(
        index: Int,
        value: Int,
        array: Any?
    ) {
        if (array is ByteArray) {
            array[index] = value.toByte()
        } else if (array is ShortArray) {
            array[index] = value.toShort()
        } else {
            (array as IntArray)[index] = value
        }
    }
    /**
     * Returns a source settled by AllTasksListener, which is given the total task count up front
     * and is registered on every task. A null or empty list gives a task already completed with a
     * null result. Nulls are checked in a separate first pass, so a list containing null throws
     * NullPointerException before any listener is attached.
     */
    fun whenAllTasks(
        tasks: List<PendingTask?>?
    ): CompletionSource {
        if (tasks != null) {
            if (!tasks.isEmpty()) {
                val iterator: Iterator<PendingTask?> = tasks.iterator()
                while (iterator.hasNext()) {
                    if ((iterator.next() == null)) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }
                val resultSource: CompletionSource = CompletionSource()
                val allListener = AllTasksListener(
                    tasks.size,
                    resultSource
                )
                val iterator2: Iterator<PendingTask?> = tasks.iterator()
                while (iterator2.hasNext()) {
                    val next: PendingTask = iterator2.next()!!
                    val direct = TaskExecutors.DIRECT
                    next.onSuccessTask(direct, allListener)
                    next.continueWith(direct, allListener)
                    next.addOnFailureListener(direct, allListener)
                }
                return resultSource
            }
        }
        return completedTask(
            null as Any?
        )
    }
    /**
     * Returns a source already settled with result; failedTask does the same with an exception.
     */
    @JvmStatic
    fun completedTask(
        result: Any?
    ): CompletionSource {
        val source: CompletionSource = CompletionSource()
        source.setResult(result)
        return source
    }
    /**
     * Fills the assistant panel's chip row with up to four example prompts plus a typing chip and
     * hands the remaining examples to the panel for rotation. A counter in shared preferences
     * shifts the example window on every call, so successive calls start from different examples.
     */
    @JvmStatic
    fun populateChips(
        context: Context,
        panel: AssistantPanel,
        conversation: SpeechController,
        includeExtras: Boolean
    ) {
        val deviceInfo: DataHolder = conversation.dataHolder
        val youTubeInstalled: Boolean = (VoiceCommands.findApp(
            "youtube",
            DataHolder.getInstalledApps() as List<AppInfo2>
        ) != null)
        // Stays false when cloud AI is disallowed. Otherwise it is true when the active network
        // reports capability 12, false when no capabilities object comes back, and true when
        // ConnectivityManager is unavailable or the query throws.
        var net0 = false
        if (deviceInfo.isCloudAiAllowed()) {
            try {
                val connectivityManager: ConnectivityManager? = context.getSystemService(
                    ConnectivityManager::class.java
                )
                if (connectivityManager == null) {
                    net0 = true
                } else {
                    val networkCapabilities: NetworkCapabilities? =
                        connectivityManager.getNetworkCapabilities(
                            connectivityManager.getActiveNetwork()
                        )
                    if (networkCapabilities == null) {
                        net0 = false
                    } else {
                        net0 = networkCapabilities.hasCapability(12)
                    }
                }
            } catch (_: Throwable) {
                net0 = true
            }
        }
        val prefs: SharedPreferences = context.getApplicationContext()
            .getSharedPreferences("ts_assistant", 0)
        // The value read before the increment picks this call's window; the stored counter wraps
        // at 65536 through the mask.
        val startRotation: Int = prefs.getInt("example_rotation", 0)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("example_rotation", (startRotation + 1) and 65535)
        editor.apply()
        val baseContext: Context = conversation.appContext
        // Example labels are resolved in the conversation's locale, while the typing chip below
        // takes its string from panel.context and so follows that context's locale.
        val localizedContext: Context =
            baseContext.createConfigurationContext(
                Configuration(baseContext.resources.configuration)
                    .apply {
                        setLocale(Locale.forLanguageTag(conversation.localeTag))
                    }
            )
        val companion: ListItem.Companion = ListItem.Companion
        // The shown window is at most four examples starting at startRotation; the alternative
        // list starts four further on with no limit and is then filtered against the shown window
        // by membership.
        val current: Iterable<ListItem> = companion.pickExamples(
            youTubeInstalled,
            net0,
            includeExtras,
            startRotation,
            4
        )
        val allAlt: Iterable<ListItem> = companion.pickExamples(
            youTubeInstalled,
            net0,
            includeExtras,
            startRotation + 4,
            Int.MAX_VALUE
        )
        val excluded: Iterable<ListItem> = ListUtils.excludeMatching(
            allAlt,
            object : Mapper {
                override fun invoke(item: Any?): Any = current.contains(item as ListItem)
            }
        ) as Iterable<ListItem>
        val currentLabels: MutableList<String> = ArrayList<String>(
            CollectionUtils3.computeCapacity(
                current,
                10
            )
        )
        for (item in current) {
            currentLabels.add(localizedContext.getString(item.labelResId()))
        }
        val altLabels: MutableList<String> = ArrayList<String>(
            CollectionUtils3.computeCapacity(
                excluded,
                10
            )
        )
        for (item2 in excluded) {
            altLabels.add(localizedContext.getString(item2.labelResId()))
        }
        // Resetting exampleIndex makes rotation start from the first alternative label.
        panel.examples = altLabels
        panel.exampleIndex = 0
        val chips: ViewGroup = panel.chips
        // Old chips are removed first so repeated calls do not stack rows; the typing chip is
        // always added last.
        chips.removeAllViews()
        for (prompt in currentLabels) {
            chips.addView(
                panel.createChip(
                    prompt,
                    15.0f,
                    ChipTapAction(
                        panel,
                        prompt,
                        0
                    )
                ),
                panel.pillLayoutParams()
            )
        }
        chips.addView(
            panel.createChip(
                panel.context.getString(R.string.assistant_ui_type, *arrayOf<Any>()),
                15.0f,
                ChipPromptAction(
                    panel,
                    4
                )
            ),
            panel.pillLayoutParams()
        )
        // A running example rotation is restarted so it picks up the new examples list straight
        // away.
        if (panel.showingExample) {
            panel.cancelExampleRotation()
            panel.rotateExample()
        }
    }
    /**
     * Returns the Y of L* 50: ((50 + 16) / 116)^3 * 100 = 18.42, the same value labToArgb computes
     * for 50.
     */
    fun computeMidGrayLuminance(): Float {
        return Math.pow(
            ((50.0f + 16.0) / 116.0),
            3.0
        ).toFloat() * 100.0f
    }
    /**
     * Switches the panel into its consent view: the panel goes idle, the guide and videos are
     * hidden, and the consent card is filled with the title, the consent text and a decline and an
     * agree chip. Both chips get a BooleanCallbackTask holding after, differing only in the 0 or 1
     * argument, with decline added first.
     */
    @JvmStatic
    fun showAiConsent(
        context: Context,
        panel: AssistantPanel,
        after: Mapper
    ) {
        val title: String = context.getString(R.string.assistant_ai_consent_title)
        val body: String? =
            AssistantUtils2.buildConsentMessage(context)
        val cancel: String = context.getString(R.string.assistant_ai_consent_decline)
        val enable: String = context.getString(R.string.assistant_ai_consent_agree)
        panel.state = PanelMode.IDLE
        panel.hideGuide()
        panel.hideVideos()
        panel.micButton.setMode(VoiceState.IDLE)
        panel.setStatus(title, false)
        val tipBar: View = panel.tipBar
        // The tip bar, answer card, suggestion row and, when present, the input field are set to
        // GONE; the consent card alone is set to VISIBLE further down.
        tipBar.setVisibility(View.GONE)
        val answerCard: View = panel.answerCard
        answerCard.setVisibility(View.GONE)
        val suggestRow: View = panel.suggestRow
        suggestRow.setVisibility(View.GONE)
        val inputField: View? = panel.inputField
        if (inputField != null) {
            inputField.setVisibility(View.GONE)
        }
        val consentTitle: TextView = panel.consentTitle
        consentTitle.setText(title)
        val consentText: TextView = panel.consentText
        consentText.setText(body)
        val consentButtons: ViewGroup = panel.consentButtons
        consentButtons.removeAllViews()
        val cancelChip: TextView = panel.createChip(
            cancel,
            14.0f,
            BooleanCallbackTask(
                panel,
                after,
                0
            )::run
        )
        val okChip: TextView = panel.createChip(
            enable,
            14.0f,
            BooleanCallbackTask(
                panel,
                after,
                1
            )::run
        )
        consentButtons.addView(cancelChip, panel.pillLayoutParams())
        consentButtons.addView(okChip, panel.pillLayoutParams())
        val consentScroll: View = panel.consentScroll
        // The consent text starts at the top each time the card is shown.
        consentScroll.scrollTo(0, 0)
        consentScroll.setFocusable(false)
        val consentCard: View = panel.consentCard
        consentCard.setVisibility(View.VISIBLE)
        // Both follow-ups are posted to run on a later pass of the views' message queues rather
        // than now; the second one receives the decline chip.
        consentScroll.post(ViewUpdateTask(panel, 0))
        consentCard.post(DelayedViewTask(cancelChip, 1))
    }
    /**
     * Keeps x's bits outside mask and takes y's bits inside it. Example: x = 0x2B, y = 5, mask = 7
     * gives 0x2D.
     */
    fun mergeBits(
        x: Int,
        y: Int,
        mask: Int
    ): Int {
        return (mask.inv() and x) or (y and mask)
    }
    @JvmStatic
    fun isUserUnlocked2(
        context: Context
    ): Boolean {
        val userManager: UserManager? = context.getSystemService(
            UserManager::class.java
        )
        // The !! turns a missing UserManager into a NullPointerException instead of a false
        // result.
        return userManager!!.isUserUnlocked
    }
    // Next run time in ms, honouring backoff, periodic scheduling and an explicit override.
    fun computeNextTime(
        isBackedOff: Boolean,
        runAttemptCount: Int,
        backoffPolicy: Int,
        backoffDelay: Long,
        lastEnqueueTime: Long,
        periodCount: Int,
        isPeriodic: Boolean,
        initialDelay: Long,
        flexDuration: Long,
        intervalDuration: Long,
        nextScheduleTimeOverride: Long
    ): Long {
        // An override applies only to periodic work. After the first period it cannot be earlier
        // than 900000 ms (15 minutes) past the last enqueue; example: enqueue 0, override 600000
        // and periodCount 1 return 900000.
        if ((nextScheduleTimeOverride != Long.MAX_VALUE) && isPeriodic) {
            if (periodCount != 0) {
                val earliest: Long = lastEnqueueTime + 900000L
                if (nextScheduleTimeOverride < earliest) {
                    return earliest
                }
            }
            return nextScheduleTimeOverride
        }
        if (isBackedOff) {
            // Policy 2 grows the delay linearly, any other value doubles it per attempt via scalb;
            // both are capped at 18000000 ms (5 hours). Example with 30000 ms and 3 attempts:
            // linear gives 90000, doubling gives 30000 * 2^2 = 120000.
            val delta: Long =
                if (backoffPolicy == 2) (backoffDelay * runAttemptCount) else Math.scalb(
                    backoffDelay.toFloat(),
                    runAttemptCount - 1
                ).toLong()
            return lastEnqueueTime + (if (delta > 18000000L) 18000000L else delta)
        }
        if (isPeriodic) {
            // The first period waits initialDelay and later ones intervalDuration. On the first
            // period only, a flex different from the interval adds interval minus flex: interval
            // 3600000 and flex 900000 add 2700000.
            val time: Long = if (periodCount == 0) lastEnqueueTime + initialDelay else lastEnqueueTime + intervalDuration
            if (flexDuration != intervalDuration && periodCount == 0) {
                return intervalDuration - flexDuration + time
            }
            return time
        }
        // A last enqueue time of -1 yields Long.MAX_VALUE, so the run never comes due by time.
        if (lastEnqueueTime == -1L) {
            return Long.MAX_VALUE
        }
        return lastEnqueueTime + initialDelay
    }
    /**
     * Serializes key mappings as {"v":1,"mappings":[...]}, each entry holding id, key, enabled and
     * an action object whose "type" is the target's label. App targets add package and label, URL
     * targets add url, and custom intents add action plus data, package and component only when
     * those are non-null. Every element must be an ActionSpec or the cast throws
     * ClassCastException.
     */
    @JvmStatic
    fun mappingsToJson(
        activities: ArrayList<*>
    ): String {
        val rendered: MutableList<Map<String?, Any?>?> = ArrayList(
            CollectionUtils3.computeCapacity(
                activities,
                10
            )
        )
        for (o in activities) {
            val activity: ActionSpec = o as ActionSpec
            val spec: CommandTarget = activity.target
            val type: String = spec.toLabel()
            // LinkedHashMap keeps insertion order, so each object's keys reach appendJson in the
            // order they are put.
            val action: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>(
                MathUtils.mapCapacity(1)
            )
            MathUtils.putPairs(action, arrayOf(Pair("type", type)))
            if (spec is AppTarget) {
                val appTarget = spec
                action.put("package", appTarget.packageName)
                action.put("label", appTarget.label)
            } else if (spec is OpenUrl) {
                action.put("url", spec.url)
            } else if (spec is CustomIntentSpec) {
                val specValue = spec
                action.put("action", specValue.action)
                val data: String? = specValue.data
                if (data != null) {
                    action.put("data", data)
                }
                val packagePackage: String? = specValue.packageName
                if (packagePackage != null) {
                    action.put("package", packagePackage)
                }
                val component: String? = specValue.component
                if (component != null) {
                    action.put("component", component)
                }
            }
            val entry: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>(
                MathUtils.mapCapacity(4)
            )
            MathUtils.putPairs(
                entry,
                arrayOf(
                    Pair(
                        "id",
                        activity.id
                    ),
                    Pair(
                        "key",
                        activity.keyCode
                    ),
                    Pair(
                        "enabled",
                        activity.enabled
                    ),
                    Pair("action", action)
                )
            )
            rendered.add(entry)
        }
        val root = MathUtils.mapOfPairs<String?, Any?>(
            Pair("v", 1),
            Pair("mappings", rendered)
        )
        val builder = StringBuilder()
        AppUtils2.appendJsonValue(builder, root)
        return builder.toString()
    }
    /**
     * Linearizes one 0–255 sRGB channel and returns it on a 0–100 scale. Example: 128 gives c =
     * 0.502 and ((0.502 + 0.055) / 1.055)^2.4 = 0.216, so 21.59; 10 falls in the linear segment,
     * 0.0392 / 12.92 = 0.30.
     */
    @JvmStatic
    fun srgbToLinear(channel: Int): Float {
        // sRGB gamma to linear.
        val c: Float = channel / 255.0f
        val linear: Float = if (c <= 0.04045f)
            (c / 12.92f)
        else
            Math.pow((((c + 0.055f) / 1.055f).toDouble()), 2.4000000953674316)
                .toFloat()

        // Scale to 0-100.
        return linear * 100.0f
    }
    /**
     * Allocates a bucket table of size entries in the narrowest element type: ByteArray up to 256,
     * ShortArray up to 65536, IntArray beyond. Sizes must be powers of two from 2 to 2^30;
     * anything else throws IllegalArgumentException.
     */
    fun createArrayOfSize(
        size: Int
    ): Any {
        if ((size < 2) ||
            size > 1073741824 || Integer.highestOneBit(size) != size
        ) {
            throw IllegalArgumentException(
                StringFormatter.concatValue(
                    size,
                    "must be power of 2 between 2^1 and 2^30: "
                )
            )
        }
        if (size <= 256) {
            return ByteArray(size)
        } else if (size <= 65536) {
            return ShortArray(size)
        } else {
            return IntArray(size)
        }
    }
    /**
     * Looks up the string resource google_app_id in packageName, falling back to the app's own
     * package when packageName is null or empty. Returns null when the identifier is 0,
     * meaning no such resource, or when loading the string throws NotFoundException.
     */
    fun getGoogleAppId(
        context: Context,
        packageName: String?
    ): String? {
        Checks.checkNotNull(context)
        val resources: Resources = context.getResources()
        var name: String? = packageName
        if (TextUtils.isEmpty(packageName)) {
            name = context.getPackageName()
        }
        val identifier: Int = resources.getIdentifier("google_app_id", "string", name)
        if (identifier == 0) {
            return null
        }
        try {
            return resources.getString(identifier)
        } catch (e: Resources.NotFoundException) {
            return null
        }
    }
    /**
     * Hands task to executor wrapped in a TaskRunnable that receives the result source, and
     * returns that source as soon as execute returns.
     */
    @JvmStatic
    fun submitTask(
        executor: Executor,
        task: Callable<*>
    ): CompletionSource {
        Checks.checkNotNullWithMessage("Executor must not be null", executor)
        val resultSource: CompletionSource = CompletionSource()
        executor.execute(TaskRunnable(25, resultSource, task))
        return resultSource
    }
    // Index of key + 1 in the sorted keys, or its insertion point when absent.
    @JvmStatic
    fun binarySearchIndex(
        producer: SortedKeys,
        key: Int
    ): Int {
        val keys: IntArray = producer.keys
        val target: Int = key + 1
        var low: Int = 0
        // The upper bound comes from producer.values, not keys, so keys must be at least as long
        // as values. Example: keys [2, 5, 9] and key 4 search for 5 and return 1; key 5 searches
        // for 6, ends with low = 2, and returns 2 through inv.
        var high: Int = producer.values.size - 1
        var index: Int = 0
        while (true) {
            if (low > high) {
                index = -low - 1
                break
            }
            index = (low + high) ushr 1
            val value: Int = keys[index]
            if (value < target) {
                low = index + 1
                continue
            }
            if (value <= target) {
                break
            }
            high = index - 1
        }
        if (index >= 0) {
            return index
        } else {
            return index.inv()
        }
    }
    /**
     * A task completed without cancellation or exception returns getResult; otherwise the task
     * must be a CompletionSource, and a
     * canceled one throws CancellationException while any other throws ExecutionException wrapping
     * its exception. Other PendingTask types make the cast throw ClassCastException.
     */
    @Throws(ExecutionException::class)
    fun getTaskResult(
        task: PendingTask
    ): Any? {
        if (task.isComplete() && !task.isCanceled() && task.getException() == null) {
            return task.getResult()
        }
        val source: CompletionSource = task as CompletionSource
        if (source.canceled) {
            throw CancellationException("Task is already canceled")
        }
        throw ExecutionException(task.getException())
    }
    /**
     * Opens the video URL in the TV YouTube app with force_fullscreen set, falling back to any app
     * that handles the VIEW intent when that fails; a second failure is swallowed, so the caller
     * gets no signal. A non-Activity context is replaced by its application context.
     */
    @JvmStatic
    fun openYoutubeVideo(
        context: ContextWrapper,
        video: YTVideoDTO
    ) {
        val ctx: Context = if ((context is Activity)) context else context.getApplicationContext()
        try {
            ctx.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(video.url)
                )
                    .setPackage("com.google.android.youtube.tv")
                    .putExtra("force_fullscreen", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (_: Throwable) {
            try {
                ctx.startActivity(
                    Intent("android.intent.action.VIEW", Uri.parse(video.url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (_: Throwable) {
            }
        }
    }
    /**
     * Maps any angle into [0, 2π): the first remainder keeps the sign of the input, so 2π is added
     * and the remainder taken again. Example: -π/2 becomes 3π/2, about 4.712.
     */
    fun normalizeAngle(radians: Double): Float {
        return ((radians % 6.283185307179586 + 6.283185307179586) % 6.283185307179586).toFloat()
    }
    /**
     * Distance between centers on the axis perpendicular to direction: horizontal centers for 33
     * and 130, vertical centers for 17 and 66, which reach the final lines. Example for 130:
     * focused left 0 width 100, rect left 80 width 40, centers 50 and 100, distance 50.
     */
    fun getCenterDistance(
        direction: Int,
        focusedRect: Rect,
        rect: Rect
    ): Int {
        if (direction != 17) {
            if (direction == 33) {
                val centerX: Int = focusedRect.left + (focusedRect.width() / 2)
                val targetCenterX: Int = rect.left + (rect.width() / 2)
                return Math.abs(centerX - targetCenterX)
            }
            if (direction != 66) {
                if (direction != 130) {
                    throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                val centerX: Int = focusedRect.left + (focusedRect.width() / 2)
                val targetCenterX: Int = rect.left + (rect.width() / 2)
                return Math.abs(centerX - targetCenterX)
            }
        }
        val centerY: Int = focusedRect.top + (focusedRect.height() / 2)
        val targetCenterY: Int = rect.top + (rect.height() / 2)
        return Math.abs(centerY - targetCenterY)
    }
    /**
     * Scans parallel arrays and returns the value for the first equal key; only the first
     * min(keys.size, values.size) pairs are searched, and a null key matches a null entry.
     */
    fun lookupMappedValue(
        key: String?,
        keys: Array<String?>,
        values: Array<String?>
    ): String? {
        val count: Int = Math.min(keys.size, values.size)
        for (i in 0 until count) {
            if (key == keys[i]) {
                return values[i]
            }
        }
        return null
    }
    /**
     * Empty space between a and b in the direction of travel, clamped at 0 when they overlap.
     * Example for 66: a.right 100 and b.left 130 give 30, while b.left 90 gives 0; for 17 and 33
     * the order flips to a's leading edge minus b's trailing edge.
     */
    fun getGapInDirection(
        direction: Int,
        a: Rect,
        b: Rect
    ): Int {
        return if ((direction != 17)) {
            if ((direction != 33)) {
                if ((direction != 66)) {
                    if ((direction == 130)) Math.max(0, b.top - a.bottom) else throw IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                    )
                } else Math.max(0, b.left - a.right)
            } else Math.max(0, a.top - b.bottom)
        } else Math.max(0, a.left - b.right)
    }
}
