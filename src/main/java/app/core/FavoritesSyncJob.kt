/*
 * Runs on the IO dispatcher when the repository refreshes its apps: the installed apps are loaded
 * again by the shared AppListManager, and the repository's favorites are read back from the
 * database.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FavoritesSyncJob(
    private val repository: DefaultAppRepository,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reload runs on the app-wide scope and publishes its list when done; with no manager
        // created yet there is nothing to reload.
        AppListManager.instance?.refresh()
        repository.defaultApps = repository.db.getFavAppDao().loadFavorites()
    }
}
