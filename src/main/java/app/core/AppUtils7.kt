/*
 * Collects standalone helpers that share no state beyond a few module-level fields. The calendar
 * helpers use zero-based months and day counts that epochDayToYearDay maps to a year and a
 * one-based day of year, through the divMod and floorDiv cascade. fillDateFields turns that into
 * month, day, weekday value and day of year, while toJulianDay and daysInMonth go the other way
 * using the same leap rule and month tables. parseSeiMessages walks a buffer of payload records
 * and passes matching ones to processCeaPayloads, which gives the same bytes to every listener.
 * The rest are independent Android, coroutine, database and billing helpers.
 */
@file:JvmName("AppUtils7")

package app.core

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.media3.common.util.Assertions
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.NetworkRequest
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.asCoroutineDispatcher as toDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import tss.t.tslauncher.tv.R
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity

@Volatile
var tag: String? = null

var sScheduler: ServiceAdapter? = null

@Volatile
var sessionToken: String? = null

    /**
     * Acts only when bit 0x40 of the first byte is set: it skips one byte and takes the low five
     * bits times three as the length, so a first byte of 0x45 gives 5 * 3 = 15 bytes. Each
     * listener first has the buffer rewound to the same start, so all receive identical bytes,
     * then gets one sample at timeUs, which checkState requires to differ from the listed Long
     * value.
     */
    fun processCeaPayloads(timeUs: Long, buffer: WavChunkBuffer, listeners: Array<StreamListener>) {
    var entryCount: Int = buffer.readUnsignedByte()
    if ((entryCount and 64) != 0) {
        buffer.skipBytes(1)
        entryCount = (entryCount and 31) * 3
        val dataSize = entryCount

        val position: Int = buffer.position
        for (listener in listeners) {
            val fixedBuffer = buffer
            fixedBuffer.setPosition(position)
            listener.write(fixedBuffer, dataSize, 0)
            Assertions.checkState(timeUs != -9223372036854775807L)
            listener.sendSample(timeUs, 1, dataSize, 0, null)
        }
    }
}

/**
 * Twelve month lengths for a common year, then twelve for a leap year; callers add 12 to a
 * zero-based month to reach the leap half.
 */
val DAYS_IN_MONTH = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

/**
 * Days before each zero-based month, common year first and leap year from index 12, so index 14
 * gives 60.
 */
val DAYS_BEFORE_MONTH = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335)

/**
 * Example: epochDay 0 becomes 719162; divMod gives quotients 4, 3, 17 and 1 with a last remainder
 * of 0, so year = 1 + 68 + 300 + 1600 = 1969. Neither quotient is 4, so year becomes 1970 and day
 * of year 0 + 1, giving (1970, 1).
 */
fun epochDayToYearDay(epochDay: Long): Pair<Int, Int> {
    val cycles400 = divMod(146097, epochDay + 719162L)
    val cycles100 = divMod(36524, cycles400.second.toLong())
    val cycles4 = divMod(1461, cycles100.second.toLong())
    var dayOfYear = 365
    val years1 = divMod(365, cycles4.second.toLong())
    var year = (years1.first + cycles4.first * 4L + cycles100.first * 100L + cycles400.first * 400L).toInt()
    // The last day of a 100-year or 4-year cycle stays in the previous year
    if (cycles100.first != 4L && years1.first != 4L) {
        year++
        dayOfYear = years1.second
    }
    // Makes the day one-based; on the cycle-end path dayOfYear stays 365 and becomes 366, the last
    // day of the year not incremented.
    dayOfYear++
    return Pair(year, dayOfYear)
}

val NO_THREAD_ELEMENTS = PlayCoreLogger(6, "NO_THREAD_ELEMENTS", false)

val COUNT_ELEMENTS = ContextFoldOperation(7)

val FIND_ELEMENT = ContextFoldOperation(8)

val UPDATE_STATE = ContextFoldOperation(9)

/**
 * The fold starts at 0, so a context where COUNT_ELEMENTS adds nothing yields 0, which
 * updateThreadContext turns into NO_THREAD_ELEMENTS.
 */
fun threadContextElements(context: CoroutineContext): Any {
    return context.fold(0, COUNT_ELEMENTS)!!
}

/**
 * Uses countOrElement when given, otherwise counts the elements; an Int other than 0 is wrapped in
 * a ThreadElementsState and folded with UPDATE_STATE.
 */
fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    val value = countOrElement ?: threadContextElements(context)
    if (value === 0) {
        return NO_THREAD_ELEMENTS
    }
    if (value !is Int) {
        AppHelpers2.requireNonNull(value)
        return (value as ThreadContextElement<Any?>).updateThreadContext(context)
    }
    return context.fold(ThreadElementsState(value, context), UPDATE_STATE)
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // NO_THREAD_ELEMENTS is what updateThreadContext returns for a count of 0, so there is nothing
    // to restore.
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    if (oldState !is ThreadElementsState) {
        val element = context.fold(null, FIND_ELEMENT) as ThreadContextElement<Any?>
        AppHelpers2.requireNonNull(element)
        element.restoreThreadContext(context, oldState)
        return
    }
    val elements = oldState.elements
    for (index in elements.size - 1 downTo 0) {
        (elements[index] as ThreadContextElement<Any?>).restoreThreadContext(context, oldState.values[index])
    }
}

    fun fillDateFields(epochDay: Long, outputArray: IntArray?): IntArray {
    // The caller's array is reused only when it holds at least five slots; otherwise a new one is
    // returned, so callers must use the return value.
    val dataArray = if (outputArray == null || outputArray.size < 5) IntArray(5) else outputArray
    val (year, dayOfYear) = epochDayToYearDay(epochDay)
    val typeB = isLeapYear(year)
    // Days after February are shifted so (n * 12 + 6) / 367 lands on the right month: a common
    // year adds 2 past day 59 and a leap year adds 1 past day 60. For 1 March of a common year,
    // day 60, num1 is 61 and the month is 738 / 367 = 2.
    val threshold = if (typeB) 60 else 59
    val adjust = if (dayOfYear > threshold) {
        if (typeB) 1 else 2
    } else 0
    val num1 = dayOfYear - 1 + adjust
    val month = (num1 * 12 + 6) / 367
    val monthIndex = if (typeB) month + 12 else month
    val dayOfMonth = dayOfYear - DAYS_BEFORE_MONTH[monthIndex]
    // Kotlin's % keeps a negative sign, so results of 0 or below get 7 added, keeping the value in
    // 1..7; epoch day 0 gives 719164 % 7 = 5.
    val weekVariant = ((epochDay + 719164L) % 7L).toInt().let { if (it < 1) it + 7 else it }
    dataArray[0] = year
    dataArray[1] = month
    dataArray[2] = dayOfMonth
    dataArray[3] = weekVariant
    dataArray[4] = dayOfYear
    return dataArray
}

    /**
     * Splits millis into a day count and a non-negative remainder, fills indices 0..4 from the day
     * and stores the remainder at index 5; millis = -1 gives day -1 and remainder 86399999.
     */
    fun fillDateFieldsFromMillis(millis: Long, dateElements: IntArray) {
    val resultArray = if (dateElements.size < 6) IntArray(6) else dateElements
    val d = divMod(86400000, millis)
    val dayPart = d.first
    fillDateFields(dayPart, resultArray)
    resultArray[5] = d.second
}

    /**
     * A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is added; any failure
     * to start is silently ignored.
     */
    fun openWallpaperStore(context: Context) {
    try {
        val intent = Intent(context, WallpaperStoreActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    } catch (e: Throwable) {
    }
}

    fun logError(tag: String, msg: String, tr: Exception) {
    val logTag = "TRuntime.$tag"
    if (Log.isLoggable(logTag, Log.ERROR)) {
        Log.e(logTag, msg, tr)
    }
}

/**
 * The final subtraction makes the result the same day count epochDayToYearDay takes: for (1970, 0,
 * 1) the sum is 492 + 718685 + 1721423 + 4 - 19 + 2 = 2440587, plus day 1, minus 2440588, giving
 * 0. Month is zero-based, with 12 added in leap years.
 */
fun toJulianDay(year: Int, month: Int, day: Int): Long {
    val daysFromStart = floorDiv((year - 1).toLong(), 4L) +
            ((year - 1) * 365).toLong() +
            1721423L +
            floorDiv((year - 1).toLong(), 400L) -
            floorDiv((year - 1).toLong(), 100L) +
            2L

    val dayOfYear = DAYS_BEFORE_MONTH[month + if (year and 3 == 0 && (year % 100 != 0 || year % 400 == 0)) 12 else 0] + day.toLong()

    return daysFromStart + dayOfYear - 2440588L
}

/**
 * Rounds toward negative infinity for the positive denominators every caller passes: floorDiv(-1,
 * 4) = 0 / 4 - 1 = -1 and floorDiv(-4, 4) = -3 / 4 - 1 = -1.
 */
fun floorDiv(numerator: Long, denominator: Long): Long {
    if (numerator >= 0L) {
        return numerator / denominator
    }
    val shifted = numerator + 1L
    val quotient = shifted / denominator
    return quotient - 1L
}

/**
 * Returns the floored quotient and a remainder in 0 until divisor; for negative values the
 * remainder is rebuilt from the quotient, so divMod(7, -1) gives (-1, 6).
 */
fun divMod(divisor: Int, value: Long): Pair<Long, Int> {
    if (value >= 0L) {
        val longDivisor = divisor.toLong()
        return Pair(floorDiv(value, longDivisor), (value % longDivisor).toInt())
    }
    val longDivisor = divisor.toLong()
    val quotient = floorDiv(value, longDivisor)
    return Pair(quotient, (value - quotient * longDivisor).toInt())
}

    /**
     * Alternates characters starting with str1, which must be as long as str2 or one longer;
     * interleave("ace", "bd") gives "abcde".
     */
    fun interleave(str1: String, str2: String): String {
    val len1 = str1.length
    if (str1.length - str2.length !in 0..1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val result = StringBuilder(str2.length + len1)
    for (i in str1.indices) {
        result.append(str1[i])
        if (str2.length > i) {
            result.append(str2[i])
        }
    }
    return result.toString()
}

    /**
     * Reads records until at most one byte remains. Type and size are each summed from bytes while
     * the byte read is 255, so FF 05 means 260. The payload end is fixed before the payload is
     * read, and the buffer always moves there afterwards, however much was consumed.
     */
    fun parseSeiMessages(presentationTimeUs: Long, buffer: WavChunkBuffer, listeners: Array<StreamListener>) {
    var i: Int
    var payloadSize: Int
    var nextPayloadStart: Int
    while (true) {
        if (buffer.remaining() <= 1) return

        i = 0

        payloadSize = 0
        do {
            if (buffer.remaining() == 0) {
                // A type cut off by the buffer end leaves no bytes for the size loop, which then
                // sets payloadSize to -1, so the record counts as malformed.
                i = -1
                break
            }
            payloadSize = buffer.readUnsignedByte()
            i += payloadSize
        } while (payloadSize == 255)

        payloadSize = 0

        nextPayloadStart = 0
        do {
            if (buffer.remaining() == 0) {
                payloadSize = -1
                break
            }
            nextPayloadStart = buffer.readUnsignedByte()
            payloadSize += nextPayloadStart
        } while (nextPayloadStart == 255)

        nextPayloadStart = buffer.position + payloadSize

        val validPayloadStart: Boolean

        // A missing or oversized size jumps to the limit, ending the outer loop on its next check.
        if (payloadSize == -1 || payloadSize > buffer.remaining()) {
            Logger3.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
            nextPayloadStart = buffer.limit
        } else if (i == 4 && payloadSize >= 8) {
            val country = buffer.readUnsignedByte()
            val providerCode = buffer.readUnsignedShort()
            var userIdentifier = 0
            if (providerCode == 49) {
                userIdentifier = buffer.readInt()
            }
            val userDataType = buffer.readUnsignedByte()
            if (providerCode == 47) {
                buffer.skipBytes(1)
            }
            validPayloadStart = country == 181
                    && (providerCode == 49 || providerCode == 47)
                    && userDataType == 3
            val userDataValid = if (providerCode == 49) {
                userIdentifier == 1195456820
            } else true

            if (validPayloadStart && userDataValid) {
                processCeaPayloads(presentationTimeUs, buffer, listeners)
            }
        }

        buffer.setPosition(nextPayloadStart)
    }
}

    /**
     * Locale.US keeps the decimal point as '.'; alpha 128 with red 255 gives rgba(255,0,0,0.502).
     */
    fun colorToRgba(colorValue: Int): String {
    val locale = Locale.US

    return String.format(locale, "rgba(%d,%d,%d,%.3f)", Color.red(colorValue), Color.green(colorValue), Color.blue(colorValue), Color.alpha(colorValue).toDouble() / 255)
}

/**
 * If requesting or registering listeners throws, the coroutine resumes with false; otherwise the
 * continuation is handed to ResumeListener and nothing here resumes it.
 */
suspend fun awaitBooleanResult(source: StatusCheck): Boolean = suspendCancellableCoroutine { continuation ->
    val result = runCatching {
        val task = StatusCheck.client().request()
        task.addCompletionListener(ResumeListener(source, continuation))
        task.addListener(TaskExecutors.DEFAULT, NoOpListener.INSTANCE)
        task
    }
    if (result.exceptionOrNull() != null) {
        continuation.resume(false)
    }
}

/**
 * Removes every trigger whose name starts with room_fts_content_sync_; IF EXISTS tolerates one
 * already gone.
 */
@Throws(IOException::class)
fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
    // Names are gathered and the cursor closed by use before any DROP runs, so the schema is not
    // changed mid-read.
    val triggers = buildList {
        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                add(cursor.getString(0))
            }
        }
    }
    for (triggerName in triggers) {
        if (triggerName.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
        }
    }
}

/**
 * Month is zero-based: daysInMonth(2024, 1) reads index 13 and gives 29, while 1900 is not leap
 * and gives 28.
 */
fun daysInMonth(year: Int, month: Int): Int {
    val offset = when {
        (year and 3) == 0 && (year % 100 != 0 || year % 400 == 0) -> 1
        else -> 0
    } * 12

    return DAYS_IN_MONTH[month + offset]
}

fun logDebug(tag: String, msg: String, arg: Any?) {
    val logTag = "TRuntime.$tag"
    if (Log.isLoggable(logTag, Log.DEBUG)) {
        String.format(msg, arg)
    }
}

    /**
     * (year and 3) == 0 tests divisibility by four, also for negative years; 2000 and 2024 are
     * leap, 1900 is not.
     */
    fun isLeapYear(year: Int): Boolean {
    return (year and 3) == 0 && (year % 100 != 0 || year % 400 == 0)
}

    /**
     * Each call wraps the executor in a new dispatcher of kotlinx.coroutines (asCoroutineDispatcher).
     */
    fun Executor.asCoroutineDispatcher(): CoroutineDispatcher {
    return this.toDispatcher()
}

/**
 * Retries only while the field still holds the expected state, so it returns false once another
 * value is installed.
 */
fun compareAndSetWithRetry(updater: AtomicReferenceFieldUpdater<StateHolder, Any?>, holder: StateHolder, state: Any?, newState: Any?): Boolean {
    do {
        if (updater.compareAndSet(holder, state, newState)) {
            return true
        }
    } while (updater.get(holder) === state || updater.get(holder) === state)
    return false
}

    /**
     * Capabilities the builder rejects are skipped and logged when the logger level allows.
     */
    fun buildNetworkRequest(networkCapabilities: IntArray, transportTypes: IntArray): NetworkRequest {
    val networkRequestBuilder = NetworkRequest.Builder()
    for (i in networkCapabilities) {
        try {
            networkRequestBuilder.addCapability(i)
        } catch (e: IllegalArgumentException) {
            val logger = Logger4.getInstance()
            if (logger.logLevel <= 5) {
                Log.w(NetworkRequestHelper.TAG, "Ignoring adding capability '$i'", e)
            }
        }
    }
    // Transport types are not guarded, so an exception from addTransportType reaches the caller.
    for (i in transportTypes) {
        networkRequestBuilder.addTransportType(i)
    }
    return networkRequestBuilder.build()
}

/**
 * Known plan ids map to string resources, others use plan.name; the star is added only when
 * shortTitles is true and the plan is recommended.
 */
fun formatPlanTitle(activity: BaseActivity, plan: PlanOffer, shortTitles: Boolean): String {
    val base = when (plan.id) {
        "plus_lifetime" -> activity.getString(R.string.billing_buy_plus)
        "pro_monthly" -> activity.getString(R.string.billing_buy_pro_month)
        "pro_yearly" -> activity.getString(R.string.billing_buy_pro_year)
        "pro_weekly" -> activity.getString(R.string.billing_buy_pro_week)
        else -> plan.name
    }
    if (!shortTitles || !plan.recommended) return base
    return "★ $base"
}

fun formatPlanPrice(activity: BaseActivity, plan: PlanOffer, price: String): String {
    // playBasePlanId takes precedence over billing when non-null; unknown periods return price
    // unchanged.
    return when (plan.playBasePlanId ?: plan.billing) {
        "weekly" -> activity.getString(R.string.billing_price_week, price)
        "monthly" -> activity.getString(R.string.billing_price_month, price)
        "yearly" -> activity.getString(R.string.billing_price_year, price)
        else -> price
    }
}

/**
 * Only with a connection and no existing hint does it walk up parent links until a parent is not a
 * View.
 */
fun applyParentHint(info: EditorInfo, connection: InputConnection?, view: TextView) {
    if (connection != null && info.hintText == null) {
        var parent: ViewParent? = view.parent
        while (parent is View) {
            parent = (parent as View).parent
        }
    }
}
