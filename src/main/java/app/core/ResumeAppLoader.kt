/*
 * The home screen's app work on resume: the favourite apps are read again, since they may have been
 * changed on another screen while this one was stopped, and the favourites row is filled with them.
 */
package app.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tscore.dtos.AppInfoDTO

class ResumeAppLoader(
    private val context: Context,
    private val fragment: HomeFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.context == null) return
        syncFavourites(fragment)
    }
}

/**
 * Fills the favourites row with the saved favourite apps, in their saved order, followed by the add
 * card; on the first run the configured favourites are saved first. A favourite whose package is
 * no longer installed is left out.
 */
internal suspend fun syncFavourites(fragment: HomeFragment) {
    var repository = DefaultAppRepository.instance
    if (repository == null) {
        repository = DefaultAppRepository(AppContext2.getInstance())
        DefaultAppRepository.instance = repository
    }
    saveConfiguredFavourites(repository)
    val favourites = withContext(Dispatchers.IO) { repository.db.getFavAppDao().loadFavorites() }
    val installed = AppListManager.getInstance().installedApps
    val items = ArrayList<Any>()
    for (row in favourites) {
        val app: AppInfoDTO = installed.firstOrNull { it.packageName == row.packageName } ?: continue
        items.add(app)
    }
    items.add(AddAppItem)
    val adapter = fragment.favoritesAdapter ?: return
    adapter.setItems(items, null)
}

/**
 * First run (no favourites saved and none edited): getDefaultApps writes the configured favourites
 * (default_tv_apps' fav_apps) into FavAppInfo, which the full and the lite home read.
 */
internal suspend fun saveConfiguredFavourites(repository: DefaultAppRepository) = withContext(Dispatchers.IO) {
    if (repository.db.getFavAppDao().loadFavorites().isEmpty() && !repository.getPrefs().getBoolean("key:edit_fav", false)) {
        val config = repository.loadInstalledApps()
        repository.getDefaultApps(config?.favApps.orEmpty(), 2, config)
    }
}
