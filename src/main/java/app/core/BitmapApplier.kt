/*
 * Loads background artwork sized width by height on the Default dispatcher and sets it on the
 * activity's background manager.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.main.MainActivity

class BitmapApplier(
    private val activity: MainActivity,
    private val width: Int,
    private val height: Int
) {

    suspend fun applyBackground() {
        val raw = withContext(Dispatchers.Default) {
            ArtworkLoader(activity, width, height)
        }
        if (raw != null) {
            activity.mBackgroundManager.setBitmap(raw)
        }
        // Dimming is turned on even when no bitmap was loaded.
        activity.setDimOverlay(true)
    }
}
