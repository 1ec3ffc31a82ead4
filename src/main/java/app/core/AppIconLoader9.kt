/*
 * Looks up a package icon on the IO dispatcher, then binds it through OptionsAdapter.bindPoster
 * unless the holder was rebound meanwhile.
 */
package app.core

import android.content.pm.PackageManager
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
