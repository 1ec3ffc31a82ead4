/*
 * Prepares the packs, then loads the catalog on the IO dispatcher and copies its packs and failure
 * flag into the activity before navigating up. Any error other than cancellation reuses the
 * activity's current packs.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity
import java.util.concurrent.CancellationException

internal suspend fun loadWallpaperStore(context: Context, forceRefresh: Boolean, activity: WallpaperStoreActivity) {
    val catalog = try {
        WallpaperPacks.startSync(context)
        withContext(Dispatchers.IO) { WallpaperPackCatalogLoader(context, forceRefresh).load(this) }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation stops the coroutine instead of counting as a failed load.
        throw e
    } catch (e: Throwable) {
        // keep the packs that are already shown when loading fails
        CatalogResult(activity.packs)
    }
    activity.loadFailed = catalog.emptyOrNull
    activity.offline = true
    activity.packs = catalog.collections
    activity.navigateUp()
}
