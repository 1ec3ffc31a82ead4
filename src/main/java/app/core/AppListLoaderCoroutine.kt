/*
 * Rebuilds the app list under the app list loads' lock (Dispatchers2.mutex). Installed packages
 * come first, followed by stored default apps that still qualify, and the merged list is synced to
 * DefaultAppRepository and refreshed. onLoaded is posted through mainHandler after the lock is released, even when loading
 * fails.
 */
package app.core

import android.os.Handler
import android.os.Looper
import androidx.room.Room
import app.core.Dispatchers2.permissionRequiredPackageIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tss.t.tscore.db.LauncherDB

/** The main thread's handler, on which onLoaded is posted. */
private val mainHandler = Handler(Looper.getMainLooper())

suspend fun CoroutineScope.loadAppList(
    installedPackages: List<String>,
    hiddenPackages: Set<String>,
    onLoaded: () -> kotlin.Unit,
) {
    Dispatchers2.mutex.withLock {
        try {
            // Reuses the shared database or builds and caches it; a schema change with no
            // migration wipes stored data instead of failing.
            val db = LauncherDB.instance ?: Room.databaseBuilder(
                AppContext2.getInstance(),
                LauncherDB::class.java,
                "AppInfoDB",
            ).fallbackToDestructiveMigration()
                .build()
                .also { LauncherDB.instance = it }
            val defaultApps = db.getDefaultAppDao()
                .loadFavorites()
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
                ?: DefaultAppRepository(AppContext2.getInstance()).also { DefaultAppRepository.instance = it }
            withContext(Dispatchers.IO) {
                AppListSyncAction(repo, displayApps).invoke(this)
            }
            repo.refreshApps()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    mainHandler.post { onLoaded() }
}
