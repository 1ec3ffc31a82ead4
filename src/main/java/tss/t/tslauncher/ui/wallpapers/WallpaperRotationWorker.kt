/*
 * WorkManager job behind the wallpaper rotation that the personalize screen schedules under
 * "ts_wallpaper_rotation" (periodic) and "ts_wallpaper_rotation_now" (forced, input force=true).
 * WallpaperRotationJob decides whether this run changes anything; rotateWallpaper moves the
 * library wallpaper on to the next pick of WallpaperPicker, starting from "rotation_next_id" in
 * the "ts_wallpaper" preferences, and saveNextId keeps the pick that follows for the next run.
 */
package tss.t.tslauncher.ui.wallpapers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.WallpaperPicker
import app.core.WallpaperPrefs
import app.core.WallpaperRotationJob

class WallpaperRotationWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = WallpaperRotationJob(this).run()

    /** Stores the id of the pick the next run starts from; null removes it. */
    fun saveNextId(context: Context, id: String?) {
        val editor = context.applicationContext.getSharedPreferences("ts_wallpaper", Context.MODE_PRIVATE).edit()
        if (id == null) editor.remove("rotation_next_id") else editor.putString("rotation_next_id", id)
        editor.apply()
    }

    /**
     * Applies the stored next pick, or the one after the current wallpaper, moving on past picks
     * that fail; true once one is applied.
     */
    suspend fun rotateWallpaper(context: Context): Boolean {
        val picks = WallpaperPicker.loadPicks(context)
        if (picks.isEmpty()) return false
        val nextId = context.applicationContext.getSharedPreferences("ts_wallpaper", Context.MODE_PRIVATE)
            .getString("rotation_next_id", null)
        val current = WallpaperPrefs.getWallpaperSourceKey(context)
        val start = picks.indexOfFirst { it.id() == nextId }.takeIf { it >= 0 }
            ?: (picks.indexOfFirst { it.id() == current } + 1)
        for (step in picks.indices) {
            val index = (start + step) % picks.size
            if (WallpaperPicker.selectPick(context, picks[index], false)) {
                // Saving the wallpaper removed the old next id, so the following pick is stored now.
                saveNextId(context, picks[(index + 1) % picks.size].id())
                return true
            }
        }
        return false
    }
}
