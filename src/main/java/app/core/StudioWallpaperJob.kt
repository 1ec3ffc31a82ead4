/*
 * Passes config.item and false to WallpaperPicker.selectPick, which decides success. On failure, the
 * view only gets a toast and its preview and layout are left as they are. On success, the layout
 * is reapplied with view.layoutData and 4.
 */
package app.core

import android.content.Context
import tss.t.tslauncher.tv.R

/**
 * Applies the picked published wallpaper, then confirms success, clears the
 * preview and reapplies the layout, or shows a failure message.
 */
class StudioWallpaperJob(
    private val context: Context,
    private val config: PhotoInfo,
    private val view: FocusController,
) {

    suspend fun run() {
        val ok = WallpaperPicker.selectPick(
            context, config.item, false,
        )
        if (!ok) {
            view.showToast(view.getString(R.string.studio_wallpaper_failed))
            return
        }
        view.clearPreview()
        view.showToast(view.getString(R.string.studio_wallpaper_applied, config.title))
        view.renderLayout(view.layoutData, true, null)
    }
}
