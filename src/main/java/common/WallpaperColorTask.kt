/*
 * Sets the home background when no theme is chosen: the galaxy wallpaper at the screen's size,
 * through applyWallpaper.
 */
package common

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.ui.main.MainActivity

class WallpaperColorTask(private val activity: MainActivity, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.applyWallpaper()
    }
}
