/*
 * Loads a thumbnail on a background dispatcher and applies it to a wallpaper slot, but only if
 * that slot is still the activity's active holder. A loading indicator is added the first time.
 * The slot is then marked loaded and the activity's badges are refreshed.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import kotlinx.coroutines.Dispatchers
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity

class WallpaperThumbnailJob(
    private val activity: WallpaperStoreActivity,
    private val slot: NotificationItemHolder,
    private val context: Context,
    private val width: Int,
    private val height: Int
) {
    suspend fun run() {
        val thumb = Coroutines.runWith(Dispatchers.Default, ThumbnailLoader(context, slot, width, height, null)) as Bitmap?
        if (activity.activeHolder !== slot) return
        // A null thumbnail leaves the slot's current image in place.
        if (thumb != null) slot.iconView.setImageBitmap(thumb)
        if (slot.iconLoader == null) {
            val spinner = LoadingIndicatorView(activity)
            // Index 1 puts the spinner above the container's first child, and -1 for both sizes
            // makes it fill the container.
            slot.container.addView(spinner, 1, FrameLayout.LayoutParams(-1, -1))
            // Alpha falls as wallpaper dim rises; for example, a dim of 30 gives 0.7.
            spinner.setAlpha(1.0f - HomeSettings.getWallpaperDim(context) / 100.0f)
            slot.iconLoader = spinner
            spinner.startAnimation()
        }
        slot.isLoaded = true
        activity.updateBadges(slot)
    }
}
