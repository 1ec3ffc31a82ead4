/*
 * Decides, for one worker run, whether to change the wallpaper and which WorkManager Result to
 * report. An unforced run first reads "rotation_last_change" from the "ts_wallpaper" preferences,
 * where 0 means no recorded change, and skips a period already handled. Otherwise the mode's
 * action runs, and any Throwable is logged and counted as failure. Only a forced failure asks for
 * a retry.
 */
package app.core

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker.Result
import java.time.Instant
import java.time.ZoneId
import tss.t.tslauncher.ui.wallpapers.WallpaperRotationWorker

/**
 * One wallpaper rotation run for [WallpaperRotationWorker]: skips when the
 * current period already changed (unless forced), otherwise applies the Bing
 * image or rotates the library wallpaper, and retries a failed forced run
 * while fewer than 2 attempts were made.
 */
class WallpaperRotationJob(private val worker: WallpaperRotationWorker) {

    suspend fun run(): Result {
        val ctx = worker.getApplicationContext()
        val mode = RotationPrefs.getMode(ctx)
        val force = worker.getInputData().getBoolean("force", false)
        if (mode == DailyImageMode.OFF) return Result.success()

        if (!force) {
            val lastChange = ctx.getApplicationContext()
                .getSharedPreferences("ts_wallpaper", Context.MODE_PRIVATE)
                .getLong("rotation_last_change", 0L)
            val now = System.currentTimeMillis()
            val zone = ZoneId.systemDefault()
            // LIBRARY_6H uses a rolling window. With a change at 09:00, a run at 14:30 (5 h 30 min
            // later) is skipped and one at 14:45 proceeds. The now >= lastChange term makes a
            // clock moved behind the stored time run instead of skip.
            val alreadyChangedToday = if (mode == DailyImageMode.LIBRARY_6H) {
                // 20400000 ms = 5 h 40 min
                lastChange > 0L && now - lastChange < 20400000L && now >= lastChange
            } else {
                // Other modes compare calendar dates in the device zone. A change at 23:50
                // followed by a run at 00:10 counts as a new day and proceeds.
                lastChange > 0L &&
                    Instant.ofEpochMilli(lastChange).atZone(zone).toLocalDate() ==
                    Instant.ofEpochMilli(now).atZone(zone).toLocalDate()
            }
            if (alreadyChangedToday) {
                // When skipping, library modes also clear the stored next id through
                // saveNextId(null). Bing mode returns success with no side effect.
                return if (mode == DailyImageMode.LIBRARY_DAILY || mode == DailyImageMode.LIBRARY_6H) {
                    worker.saveNextId(ctx, null)
                    Result.success()
                } else {
                    Result.success()
                }
            }
        }

        var ok = false
        try {
            when (mode) {
                DailyImageMode.BING_DAILY -> {
                    val bingUrl = AppModule.getBingWallpaper()
                    // A null URL leaves ok false and saves nothing.
                    if (bingUrl != null) {
                        WallpaperPrefs.saveWallpaper(ctx, bingUrl, false, true)
                        ok = true
                    }
                }

                DailyImageMode.LIBRARY_DAILY, DailyImageMode.LIBRARY_6H ->
                    ok = worker.rotateWallpaper(ctx)

                DailyImageMode.OFF -> ok = true
            }
        } catch (e: Throwable) {
            Log.w("WallpaperRotation", "rotation failed", e)
            ok = false
        }

        // getRunAttemptCount is 0 on the first run, so a failing forced run gets at most three
        // tries. An unforced failure is reported as success.
        return if (!ok && force && worker.getRunAttemptCount() < 2)
            Result.retry()
        else
            Result.success()
    }
}
