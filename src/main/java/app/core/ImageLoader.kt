/*
 * Loads installed apps' artwork for home screen tiles off the main thread and sets it on the view
 * when it is ready. The hero prefers the app's TV banner over its icon; an app that cannot be
 * found leaves the view as it was.
 */
package app.core

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageLoader {
    @JvmStatic
    suspend fun loadHeroIcon(view: ImageView, pm: PackageManager, app: AppInfo3) {
        val art: Drawable? = withContext(Dispatchers.IO) {
            runCatching<Drawable?> { pm.getApplicationBanner(app.packageName) ?: pm.getApplicationIcon(app.packageName) }.getOrNull()
        }
        show(view, art)
    }

    @JvmStatic
    suspend fun loadAppIcon(view: ImageView, pm: PackageManager, app: AppInfo3) {
        val icon: Drawable? = withContext(Dispatchers.IO) {
            runCatching<Drawable?> { pm.getApplicationIcon(app.packageName) }.getOrNull()
        }
        show(view, icon)
    }

    /** A tile without app data (the trailing "all apps" tile) keeps its own artwork. */
    @JvmStatic
    suspend fun loadTileIcon(view: ImageView, pm: PackageManager, data: AppInfo3?) {
        if (data == null) {
            return
        }
        loadAppIcon(view, pm, data)
    }

    private fun show(view: ImageView, drawable: Drawable?) {
        if (drawable != null) {
            view.setImageDrawable(drawable)
        }
    }
}
