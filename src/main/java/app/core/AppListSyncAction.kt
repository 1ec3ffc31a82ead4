/*
 * Coroutine body that stores the favourites row as the user arranged it: the saved favourites are
 * replaced by the given rows (each with its place), the repository's list is read back from the
 * database and the favourites are marked as edited.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class AppListSyncAction(
    private val repository: DefaultAppRepository,
    private val rows: List<DefaultAppRow>,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = repository.db.getDefaultAppDao()
        // runTransaction empties the favourites table; the rows then go in inside one transaction.
        dao.runTransaction()
        dao.insertAll(ArrayList<Any>(rows))
        repository.defaultApps = dao.loadFavorites()
        repository.getPrefs().edit().putBoolean("key:edit_fav", true).apply()
    }
}
