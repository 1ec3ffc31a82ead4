/*
 * Produces a plain-text diagnostics report and queues submissions off the main thread. submit
 * wraps the application context in a SwitchRunnable upload (kind 2) for the single-thread executor.
 * buildDiagnosticsReport joins four parts into one string: a timestamped header, the key/value
 * lines from collectDeviceInfo, the two files in the app's logs directory and a logcat dump. Both
 * developer-mode flags read the same private preferences file.
 */
package app.core

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import common.DeviceProfiles
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONObject
import tss.t.tslauncher.services.WindowChangeDetectingService

/**
 * Builds diagnostics reports (device info and recent logs) and runs
 * submissions on a background thread.
 */
object DiagnosticsReport {

    /**
     * With one worker thread, queued submissions run one at a time in the order they were
     * submitted.
     */
    @JvmField
    val ioExecutor: ExecutorService =
        Executors.newSingleThreadExecutor(NamedThreadFactory2(1))

    /**
     * A Handler on the main looper, for posting work back to the UI thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** Whether developer mode is enabled. */
    @JvmStatic
    fun isDevModeEnabled(context: Context): Boolean =
        context.applicationContext
            .getSharedPreferences("ts_devmode", Context.MODE_PRIVATE)
            .getBoolean("enabled", false)

    /** Whether the “Send logs remotely” option is enabled. */
    @JvmStatic
    fun isRemoteLogsEnabled(context: Context): Boolean =
        context.applicationContext
            .getSharedPreferences("ts_devmode", Context.MODE_PRIVATE)
            .getBoolean("remote_logs", false)

    /**
     * Runs a diagnostics submission on the background executor.
     *
     * @param context any context; its application context is used.
     * @param sourceLabel label passed along with the submission.
     * @param note optional note.
     * @param cb callback for the result.
     */
    @JvmStatic
    fun submit(
        context: Context,
        sourceLabel: String,
        note: String? = null,
        cb: SubmitCallback = DefaultCallbacks(3),
    ) {
        // Only the application context is queued, so a pending task never keeps an Activity alive.
        val app = context.applicationContext
        ioExecutor.execute(SwitchRunnable(app, sourceLabel, note, cb, 2))
    }

    /** Assembles the diagnostics text: device info, recent app logs and this process's logcat. */
    @JvmStatic
    fun buildDiagnosticsReport(context: Context): String = buildString {
        append("==== TS Launcher TV diagnostics ")
        // Locale.ROOT keeps the digits and layout the same whatever the user's locale. Z appends
        // the numeric UTC offset, such as +0200.
        append(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ROOT).format(Date()),
        )
        append(" ====\n")
        val info = collectDeviceInfo(context)
        val it = info.keys()
        while (it.hasNext()) {
            val k = it.next()
            append(k).append(": ").append(info.opt(k)).append('\n')
        }
        append('\n').append("==== TS log ====\n")
        val logDir = File(context.filesDir, "logs")
        // LogFileText is applied to each name in turn and the results are joined with no
        // separator, so previous.log's text always comes before current.log's.
        val ts = listOf("previous.log", "current.log").joinToString("", transform = LogFileText(2, logDir))
        // A result that is empty or only whitespace is shown as "(empty)".
        append(if (ts.isBlank()) "(empty)\n" else ts)
        append("\n==== logcat (this process) ====\n")
        // Any failure to start or read logcat becomes "logcat unavailable: " plus the exception
        // message, which may print as null.
        val logcatResult = runCatching {
            // -d dumps and exits, -t keeps the last 4000 lines and --pid limits output to this
            // process. Merging stderr into stdout leaves a single pipe to drain.
            val process = ProcessBuilder(
                "logcat", "-d", "-v", "threadtime",
                "-t", 4000.toString(),
                "--pid=${android.os.Process.myPid()}",
            ).redirectErrorStream(true).start()
            // The output is read to the end before waitFor, so the child never stalls on a full
            // pipe.
            val text = BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8), 8 * 1024)
                .use { it.readText() }
            // The exit code is ignored; whatever text was read is returned.
            process.waitFor()
            text
        }.getOrElse { "logcat unavailable: " + it.message }
        append(logcatResult)
    }

    /** Collects device, memory, mode, parental-control and network details. */
    @JvmStatic
    fun collectDeviceInfo(context: Context): JSONObject {
        // A failed lookup yields null, which prints as "-". preferredModeFor(profile!!) then
        // throws inside its runCatching and also falls back to "-".
        val profile = runCatching { DeviceProfiles.get(context) }.getOrNull()
        val modes = ModeStore.getInstance(context)
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
        val pc = ParentalControls.getInstance(context)
        val accessibilityOn = runCatching {
            val expected = ComponentName(context, WindowChangeDetectingService::class.java)
                .flattenToString()
            val enabled = Settings.Secure
                .getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
                .orEmpty()
            // The setting is a colon-separated list of flattened component names. A missing
            // setting becomes "", which splits to [""] and matches nothing, so the result is
            // false.
            enabled.split(':')
                .any { StringUtil.equalsIgnoreCase(it, expected) }
        }.getOrDefault(false)
        val netSummary = runCatching {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
            // With no active network, or on any exception, netSummary is null and is reported as
            // "none". Otherwise only the first 160 characters are kept.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            caps?.toString()?.take(160)
        }.getOrNull()

        // Byte counts are divided by 1048576 with integer division, so 1610612735 bytes reports as
        // 1535 MiB. Uptime in milliseconds divided by 60000 gives whole minutes: 150000 ms becomes
        // 2.
        val json = JSONObject()
            .put("appVersion", "TSL.26.12.012.P")
            .put("versionCode", 2612012)
            .put("flavor", "playFull")
            .put("buildType", "release")
            .put("device", Build.MANUFACTURER + " " + Build.MODEL)
            .put("brand", Build.BRAND)
            .put("sdkInt", Build.VERSION.SDK_INT)
            .put("release", Build.VERSION.RELEASE)
            .put("profile", profile?.label() ?: "-")
            .put("homeMode", modes.homeMode?.name ?: "-")
            .put(
                "preferredMode",
                runCatching { modes.preferredModeFor(profile!!).name }.getOrDefault("-"),
            )
            .put("lastError", modes.prefs.getString("last_error", null) ?: "")
            .put("ramAvailMb", mi.availMem / 1048576)
            .put("ramTotalMb", mi.totalMem / 1048576)
            .put("lowMemory", mi.lowMemory)
            .put("heapUsedMb", (Runtime.getRuntime().totalMemory()
                - Runtime.getRuntime().freeMemory()).let { it / 1048576 })
            .put("nativeHeapMb", Debug.getNativeHeapAllocatedSize() / 1048576)
            .put("uptimeMin", SystemClock.elapsedRealtime() / 60000)
            .put("accessibility", accessibilityOn)
            .put("parentalEnabled", pc.isEnabled())
            .put("parentalLocked", pc.checkLock().locked)
            .put("network", netSummary ?: "none")
        return json
    }
}
