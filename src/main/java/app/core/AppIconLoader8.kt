/*
 * Looks up the icon off the calling thread, then sets it on the view back on the caller's
 * dispatcher.
 */
package app.core

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads an app's icon on the IO dispatcher and applies it to the
 * target [ImageView].
 */
class AppIconLoader8(
    private val view: ImageView,
    private val packageManager: PackageManager,
    private val appInfo: AppInfo3
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val icon: Drawable = withContext(Dispatchers.IO) {
            AppHelper.loadIcon(packageManager, appInfo.packageName) ?: packageManager.defaultActivityIcon
        }
        // If the coroutine is cancelled while loading, withContext throws and the view is never
        // updated.
        view.setImageDrawable(icon)
    }
}
