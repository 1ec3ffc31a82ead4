/*
 * Decides, each time checkIdleScreensaver is called, whether the idle period has run out and the
 * screensaver should start. User activity is recorded through resetIdleTimer on the
 * elapsedRealtime clock. appContext must be set first, or every check returns immediately. A check
 * starts the screensaver only when several conditions hold: a positive timeout has passed, it is
 * not already running, the screen is interactive, no audio or call is active, and the foreground
 * package passes the launcher or TV test.
 */
package app.core

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.telephony.TelephonyManager

/**
 * Starts the screensaver once the device has been idle for the configured timeout.
 */
object ScreensaverIdleDetector {

    // ── Mutable state ────────────────────────────────────────────────────────
    @Volatile @JvmField
    var screensaverDisabled = false

    var idleStartTime       = 0L
    @Volatile @JvmField
    var screensaverRunning  = false

    @JvmField
    var appContext: Application? = null

    // Cached package names of installed TV input services
    var tvInputPackages: Set<String>? = null

    // ── TV system packages ───────────────────────────────────────────────────
    val tvPackageNames = ArraySets.of(
        "com.hisilicon.tvui", "com.hisilicon.tv.menu", "com.hisilicon.miracast",
        "com.hisilicon.dlna.dmr", "com.android.tv", "com.google.android.tv",
        "com.droidlogic.android.tv", "com.droidlogic.tvinput", "com.mediatek.wwtv.tvcenter",
        "com.mstar.tv.tvplayer.ui", "com.realtek.tv", "com.tcl.tvplayer",
        "com.android.tv.settings", "com.google.android.tungsten.setupwraith",
        "com.android.systemui"
    )

    // ── Main-thread handler + last-activity timestamp ───────────────────────
    @JvmField
    val mainHandler        = Handler(Looper.getMainLooper())
    /**
     * Initialised when this object is first used, so the first idle period counts from that moment
     * until resetIdleTimer is called.
     */
    @Volatile var lastUserActivity = SystemClock.elapsedRealtime()
    @JvmField
    val sleepLock          = WorkRunnable(1)

    @JvmStatic
    fun resetIdleTimer() { lastUserActivity = SystemClock.elapsedRealtime() }

    // ─────────────────────────────────────────────────────────────────────────
    // checkIdleScreensaver
    // ─────────────────────────────────────────────────────────────────────────
    @JvmStatic
    fun checkIdleScreensaver() {
        val ctx     = appContext ?: return
        val timeout = DeviceTierResolver.getIdleTimeoutMinutes(ctx)

        if (timeout <= 0 || screensaverRunning) return

        val elapsed = SystemClock.elapsedRealtime() - lastUserActivity
        // The timeout is in minutes; for example, 5 gives 300000 ms, so a check 299 seconds after
        // the last activity returns here.
        if (elapsed < timeout * 60_000L) return

        if ((ctx.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive != true) return

        val am = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val suppressed =
            am.isMusicActive ||
            am.mode == AudioManager.MODE_IN_CALL ||
            am.mode == AudioManager.MODE_IN_COMMUNICATION ||
            runCatching {
                // A media-session or telephony lookup that throws counts as not playing or idle
                // and does not block the screensaver.
                MediaSessionHelper.getActiveControllers(ctx)
                    .any { MediaSessionHelper.isPlaying(it) }
            }.getOrDefault(false) ||
            runCatching {
                (ctx.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
                    ?.callState != TelephonyManager.CALL_STATE_IDLE
            }.getOrDefault(false)

        // Active audio or a call restarts the idle period, so the full timeout must pass again
        // after it ends.
        if (suppressed) { resetIdleTimer(); return }

        // Unless the foreground check is skipped, only start over the launcher itself
        // or over apps that are neither TV system packages nor TV input services.
        val start = screensaverDisabled || run {
            // When screensaverDisabled is true this block is skipped and the screensaver starts.
            // Otherwise an unknown foreground package, where the service or its lastPackage is
            // null, prevents the start.
            val topPkg = AndroidUtils.getWindowChangeService()?.lastPackage
            topPkg != null && (
                topPkg == ctx.packageName
                    || (topPkg !in tvPackageNames
                        && topPkg !in (tvInputPackages ?: run {
                            // The TV input service packages are queried once and cached in
                            // tvInputPackages; a failed query caches an empty set and is not
                            // repeated.
                            val fetched = runCatching {
                                ctx.packageManager
                                    .queryIntentServices(Intent("android.media.tv.TvInputService"), 0)
                                    .filter { it.serviceInfo?.packageName != null }
                                    .map { it.serviceInfo.packageName }
                                    .toSet()
                            }.getOrDefault(emptySet())
                            tvInputPackages = fetched
                            fetched
                        }))
                )
        }

        if (start) AssistantUtils.startScreensaver(ctx, "idle")
    }
}
