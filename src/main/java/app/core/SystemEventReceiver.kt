/*
 * Handles four groups of system broadcasts in one receiver, chosen by kind. Kind 0 forwards
 * package changes to PackageChangeNotifier. Kind 1 reports screen-on to AppForegroundMonitor. Kind
 * 2 starts the screensaver on screen-off and dismisses it on screen-on, sharing
 * ScreensaverIdleDetector.idleStartTime between the two events. Any other kind calls LocationSetup
 * on screen-on and releases its Wi-Fi lock on screen-off.
 */
package app.core

import android.util.Log
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.os.SystemClock
import tss.t.tslauncher.screensaver.ScreensaverActivity

// kind selects which group of system broadcasts this receiver handles
internal class SystemEventReceiver(val kind: Int) : BroadcastReceiver() {
    /**
     * The monitor argument is not stored; this only fixes kind to 1.
     */
    constructor(monitor: AppForegroundMonitor) : this(1)

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // For a data URI "package:com.x" the scheme-specific part is "com.x"; an intent
                // without data is ignored.
                val pkg = intent.data?.schemeSpecificPart ?: return
                val replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false)

                when (intent.action) {
                    // A removal is flagged true only when it is not part of an update that
                    // replaces the package.
                    Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_FULLY_REMOVED -> {
                        PackageChangeNotifier.postChange(pkg, !replacing)
                    }
                    else -> {
                        PackageChangeNotifier.postChange(pkg, false)
                    }
                }
            }
            1 -> {
                if (intent.action == Intent.ACTION_SCREEN_ON) {
                    AppForegroundMonitor.reportBlocked(TriggerReason.WAKE, AppForegroundMonitor.currentPackage)
                }
            }
            2 -> {
                when (intent.action) {
                    Intent.ACTION_SCREEN_ON -> {
                        ScreensaverIdleDetector.resetIdleTimer()
                        val now = SystemClock.elapsedRealtime()
                        // The check reads idleStartTime after resetIdleTimer has run. With idle
                        // start at 100000 ms and now at 105000 ms, the gap is 5000 ms, under
                        // 10000, so the screensaver stays up.
                        if (ScreensaverIdleDetector.idleStartTime == 0L || now - ScreensaverIdleDetector.idleStartTime >= 10_000L) {
                            ScreensaverActivity.instance?.get()?.dismiss()
                        }
                    }
                    Intent.ACTION_SCREEN_OFF -> {
                        val appCtx = context.applicationContext
                        val keepOn = appCtx.applicationContext
                            .getSharedPreferences("ts_screensaver", 0).getBoolean("keep_screen_on", false)
                        // Nothing happens on screen-off unless the keep_screen_on preference is
                        // true.
                        if (!keepOn) return

                        val now = SystemClock.elapsedRealtime()
                        val ts = ScreensaverIdleDetector.idleStartTime
                        if (ts != 0L) {
                            val delta = now - ts
                            // A screen-off within 60 s of the recorded one, such as a 30000 ms
                            // gap, clears the timestamp instead of starting the screensaver.
                            if (delta < 60_000L) {
                                val sec = delta / 1000
                                ScreensaverIdleDetector.idleStartTime = 0L
                                return
                            }
                        }

                        // The timestamp lets the next screen-on and screen-off measure time since
                        // this screensaver start.
                        ScreensaverIdleDetector.idleStartTime = now
                        runCatching {
                            val wm = appCtx.getSystemService("power") as PowerManager
                            // The timed acquire releases the lock by itself after 5000 ms; any
                            // failure is logged and the screensaver still starts.
                            wm.newWakeLock(805306378, "tslauncher:screensaver").acquire(5000L)
                        }.onFailure { Log.w("Screensaver", "wake: " + it.message) }

                        AssistantUtils.startScreensaver(appCtx, "screen_off")
                    }
                }
            }
            else -> {
                when (intent.action) {
                    Intent.ACTION_SCREEN_ON -> {
                        LocationSetup.onScreenOn()
                    }
                    Intent.ACTION_SCREEN_OFF -> {
                        runCatching {
                            val lock = LocationSetup.wifiLock
                            // The isHeld check and runCatching keep a missing or already released
                            // lock from throwing out of onReceive.
                            if (lock != null && lock.isHeld) lock.release()
                        }
                    }
                }
            }
        }
    }
}
