/*
 * Runs when the installed apps change: each app tile in the favourites and channels rows whose
 * package is no longer installed is taken out of its row.
 */
package app.core

import android.content.pm.PackageManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tscore.dtos.AppInfoDTO

class AppsChangedLoader(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pm = fragment.context?.packageManager ?: return
        for (rowAdapter in listOfNotNull(fragment.favoritesAdapter, fragment.channelsAdapter)) {
            val removed = (0 until rowAdapter.size()).mapNotNull { rowAdapter.get(it) as? AppInfoDTO }
                .filter { !isInstalled(pm, it.packageName) }
            for (app in removed) HomeFragment.removeAppFromRows(app, rowAdapter)
        }
    }

    private fun isInstalled(pm: PackageManager, packageName: String): Boolean =
        try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
