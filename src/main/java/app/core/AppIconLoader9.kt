/*
 * Looks up a package icon on the IO dispatcher, then binds it through OptionsAdapter.bindPoster
 * unless the holder was rebound meanwhile.
 */
package app.core

import android.content.pm.PackageManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadAppIcon(holder: ViewHolder3, item: AppInfo3, iconApplier: OptionsAdapter, cache: SpotlightFragment, packageManager: PackageManager) {
    val drawable = withContext(Dispatchers.IO) {
        SpotlightFragment.loadAppBanner(cache, packageManager, item.packageName)
    }
    // The icon's tag holds the package last bound; a mismatch means this result is stale.
    if (holder.icon.tag == item.packageName) {
        OptionsAdapter.bindPoster(holder, drawable)
    }
}

/** The block OptionsAdapter launches in the fragment's scope: loadAppIcon for one holder and app. */
class AppIconLoader9(
    private val holder: ViewHolder3,
    private val item: AppInfo3,
    private val iconApplier: OptionsAdapter,
    private val cache: SpotlightFragment,
    private val packageManager: PackageManager,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadAppIcon(holder, item, iconApplier, cache, packageManager)
}
