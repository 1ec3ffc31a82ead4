/*
 * Coroutine body that reads the saved apps of one home folder (type 0 the smart menu, 1 the TV
 * apps, 2 the favourites) in their saved order, each as an AppEntry keyed by its package.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AppEntryLoader(
    private val type: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<AppEntry> {
    override suspend fun invoke(scope: CoroutineScope): List<AppEntry> {
        val repository = DefaultAppRepository.instance
            ?: DefaultAppRepository(AppContext2.getInstance()).also { DefaultAppRepository.instance = it }
        return if (type == 2) {
            repository.db.getFavAppDao().loadFavorites().map { AppEntry(it.packageName, it.packageName, it.order) }
        } else {
            repository.db.getAppInfoDao().getListDefaultOrder(type).map { AppEntry(it.packageName, it.packageName, it.order) }
        }
    }
}
