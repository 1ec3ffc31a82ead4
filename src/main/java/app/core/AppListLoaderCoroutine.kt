/*
 * Rebuilds the app list under appListMutex. Installed packages come first, followed by stored
 * default apps that still qualify, and the merged list is synced to DefaultAppRepository and
 * refreshed. onLoaded is posted through mainHandler after the lock is released, even when loading
 * fails.
 */
package app.core

import androidx.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tss.t.tscore.TSApplication
import tss.t.tscore.db.LauncherDB

suspend fun CoroutineScope.loadAppList(
    installedPackages: List<String>,
    hiddenPackages: Set<String>,
    onLoaded: () -> Unit,
) {
    appListMutex.withLock {
        try {
            // Reuses the shared database or builds and caches it; a schema change with no
            // migration wipes stored data instead of failing.
            val db = LauncherDB.instance ?: Room.databaseBuilder(
                TSApplication.getAppContext(),
                LauncherDB::class.java,
                "AppInfoDB",
            ).fallbackToDestructiveMigration()
                .build()
                .also { LauncherDB.instance = it }
            val defaultApps = db.getDefaultAppDao()
                .getAll()
                .sortedBy { it.order }
                .map { it.packageName }
            // Example: installed [a, b], defaults [b, c, d], hidden {d}. b is already installed
            // and d is hidden, so only c is kept, unless d is in permissionRequiredPackageIds.
            val orderedDefaults = defaultApps.filter { pkg ->
                pkg !in installedPackages &&
                    (!hiddenPackages.contains(pkg) || permissionRequiredPackageIds.contains(pkg))
            }
            // Indexes are renumbered from 0 across the merged list, giving a0, b1, c2.
            val displayApps = (installedPackages + orderedDefaults).mapIndexed { index, pkg ->
                DefaultAppRow(packageName = pkg, order = index)
            }
            val repo = DefaultAppRepository.instance
                ?: DefaultAppRepository(TSApplication.getAppContext()).also { DefaultAppRepository.instance = it }
            withContext(Dispatchers.IO) {
                syncAppList(repo, displayApps)
            }
            repo.refreshApps()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    mainHandler.post { onLoaded() }
}
