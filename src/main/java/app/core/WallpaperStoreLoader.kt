/*
 * Runs WallpaperStoreTask on IoDispatcher.io and applies its catalog to the activity, then
 * navigates up.
 */
package app.core

import android.content.Context
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity

internal class WallpaperStoreLoader(
    private val activity: WallpaperStoreActivity,
    private val context: Context,
    private val query: String,
    private val refresh: Boolean,
) {
    suspend fun load() {
        val coroutineContext = IoDispatcher.io
        val loadedCatalog = Coroutines.runWith(
            coroutineContext = coroutineContext,
            block = WallpaperStoreTask(context, query, refresh, null),
        ) as WallpaperCatalog?
        activity.localOnly = loadedCatalog == null
        activity.loading = false
        loadedCatalog?.let { activity.catalog = it }
        activity.navigateUp()
    }
}
