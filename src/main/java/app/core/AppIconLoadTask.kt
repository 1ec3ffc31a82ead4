/*
 * Loads an app's icon on the IO dispatcher and caches any non-null result by package name. It then
 * sets the icon on the holder's image view only if the view's tag still names that package.
 */
package app.core

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAppIcon(target: HomeFragment4, app: AppEntry6, holder: AppViewHolder, loader: LauncherAppAdapter, pm: PackageManager) {
    val imageView = holder.icon
    val packageName = app.packageName
    val drawable: Drawable? = withContext(Dispatchers.IO) {
        loader.loadActivityIcon(pm, app)
    }
    drawable?.let { target.iconCache.put(packageName, it) }
    // A view retagged for another app keeps its own icon, while a null icon still clears a
    // matching view.
    if (imageView.tag == packageName) {
        imageView.setImageDrawable(drawable)
    }
}

/** The load above as the block that LauncherAppAdapter hands to Coroutines.launch. */
class AppIconLoadTask(
    private val target: HomeFragment4,
    private val app: AppEntry6,
    private val holder: AppViewHolder,
    private val loader: LauncherAppAdapter,
    private val pm: PackageManager,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadAppIcon(target, app, holder, loader, pm)
}
